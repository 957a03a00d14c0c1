package most.plugins.ini;

/**
 * An object that allows to be commented.
 */
public interface Commentable {
	/** Comment symbol which is used to write file. */
	public static final char COMMENT_SYMBOL = ';';
	
	/**
	 * @return the comment before the commentable object,
	 * empty string if there is none
	 * @see #setPreComment(String)
	 * @see #removePreComment()
	 */
	public String getPreComment();
	/**
	 * @return the comment at the end of the line of the commentable object,
	 * empty string if there is none
	 * @see #setEndLineComment(String)
	 * @see #removeEndLineComment()
	 */
	public String getEndLineComment();
	/**
	 * @return the comment after the commentable object,
	 * empty string if there is none
	 * @see #setPostComment(String)
	 * @see #removePostComment()
	 */
	public String getPostComment();
	
	/**
	 * Sets the comment before the commentable object.
	 * Note that the comment MUST NOT include symbols of a comment ({@value #COMMENT_SYMBOL}).
	 * @see #getPreComment()
	 * @see #removePreComment()
	 * @param comment comment which is made to set
	 */
	public void setPreComment(String comment);
	/**
	 * Sets the comment at the end of the line of the commentable object.
	 * Note that the comment MUST NOT include symbols of a comment ({@value #COMMENT_SYMBOL}).
	 * @see #getEndLineComment()
	 * @see #removeEndLineComment()
	 * @param comment comment which is made to set
	 */
	public void setEndLineComment(String comment);
	/**
	 * Sets the comment after the commentable object.
	 * Note that the comment MUST NOT include symbols of a comment ({@value #COMMENT_SYMBOL}).
	 * @see #getPostComment()
	 * @see #removePostComment()
	 * @param comment comment which is made to set
	 */
	public void setPostComment(String comment);
	
	/**
	 * Removes the comment before the commentable object.
	 * @see #getPreComment()
	 * @see #setPreComment(String)
	 */
	public void removePreComment();
	/**
	 * Removes the comment at the end of the line of the commentable object.
	 * @see #getEndLineComment()
	 * @see #setEndLineComment(String)
	 */
	public void removeEndLineComment();
	/**
	 * Removes the comment after the commentable object.
	 * @see #getPostComment()
	 * @see #setPostComment(String)
	 */
	public void removePostComment();
}

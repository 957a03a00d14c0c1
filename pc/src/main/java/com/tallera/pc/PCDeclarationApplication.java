package com.tallera.pc;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.ServletComponentScan;

/**
 * Scans both packages so beans and servlet components under most.manager register alongside
 * com.tallera.
 */
@SpringBootApplication(scanBasePackages = { "most.manager","com.tallera"})
@ServletComponentScan(value = { "most.manager","com.tallera"})
public class PCDeclarationApplication {

	public static void main(String[] args) {
		SpringApplication.run(PCDeclarationApplication.class, args);
	}
}

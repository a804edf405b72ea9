/*
 * Names four HTTP request methods as plain enum constants with no attached values.
 */
package com.talrivo.libpipeliner.util.aws;

public enum HTTPMethod {
	Get,
	Put,
	Head,
	Delete;
}

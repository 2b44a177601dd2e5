/*
 * Holds one field, the address of the points page, parsed from the server's answer.
 */
package com.zalletix.projects.model;

/** The page of the user's points. */
public class IntegralModel {
    public String url;
}

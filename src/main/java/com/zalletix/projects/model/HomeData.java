/*
 * Two text fields parsed from the profile answer, with no logic of their own.
 */
package com.zalletix.projects.model;

/** The user's profile answer. */
public class HomeData {
    public String name;
    public String score;
}

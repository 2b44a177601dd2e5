/*
 * Plain field holder for the server's answer, with no logic of its own.
 */
package com.zalletix.projects.model;

/** Answer of the high-commission request: a positive status carries the link to share. */
public class CheckModel {
    public String status;
    public String message;
    public String url;
}

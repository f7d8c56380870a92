package com.torletro.beautycircle.model;

/**
 * The user who wrote a comment or reacted to a feed item.
 */
public class Creator extends UserInfo {
}

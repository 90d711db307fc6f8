package com.obbevel.mygold;

/**
 * Empty class with no members.
 */
public class PlaceholderHolder {
}

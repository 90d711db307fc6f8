package com.obbevel.mygold.message;

/**
 * Posted by ApiClient when the server answers HTTP 401 (the login token is missing or refused).
 */
public class AuthFailedEvent {
}

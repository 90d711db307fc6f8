package com.obbevel.mygold.message;

/**
 * Asks the task list to refresh after the sign-in calendar reminder was updated.
 */
public class CalendarEvent {
}

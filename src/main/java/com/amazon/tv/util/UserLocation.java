package com.amazon.tv.util;

/**
 * Location of the user.
 *
 * @see UserLocationManager
 */
public class UserLocation {}

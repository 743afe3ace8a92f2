/*
 * Empty type with no fields or methods; instances carry no data.
 */
package com.Player.web.request;

public class SenceRoom {
}

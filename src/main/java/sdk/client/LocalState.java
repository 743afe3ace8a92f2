/*
 * Declares an empty class with no fields or methods.
 */
package sdk.client;

public class LocalState {
}

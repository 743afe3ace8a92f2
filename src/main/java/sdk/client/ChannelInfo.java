/*
 * Empty class; RequestBuilder's status requests name it as their return type but return null.
 */
package sdk.client;

public class ChannelInfo {
}

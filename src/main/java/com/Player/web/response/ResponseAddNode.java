package com.Player.web.response;

/**
 * Reply of a device add (232): the new node's id.
 */
public class ResponseAddNode extends ResponseCommon {
	public ResponseAddNodeBody b;
}

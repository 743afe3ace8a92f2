/*
 * Robolectric tests of ClientCore's local mode, where devices live in a cache file on the phone.
 * Each test builds a fresh core and initialises it with the test application. Requests go through
 * the same Handler callback the app uses, and the test waits until the reply Message comes back.
 * The tests check that a device is added as a device node plus one node per channel, that the
 * cache file holds no plain text, that delete and reorder work, and that an old plain-JSON cache
 * is read and then stored encrypted.
 */
package sdk.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.Player.web.response.DevItemInfo;
import com.Player.web.response.ResponseAddNode;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDevList;
import com.galtadex.android.AppUnderTest;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClientCoreTest {
	private ClientCore core;

	@Before
	public void setUp() {
		// Clears the shared instance so that setup begins from whatever getInstance builds when no
		// instance is held.
		ClientCore.instance = null;
		core = ClientCore.getInstance();
		core.initSdk(RuntimeEnvironment.getApplication());
	}

	/** Sends a request the way the app does and waits for its reply on the main looper. */
	private Message reply(Consumer<Handler> request) throws InterruptedException {
		Message[] got = new Message[1];
		request.accept(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Keeps a copy because the looper recycles the message once handleMessage returns,
				// which would wipe obj.
				got[0] = Message.obtain(msg);
			}
		});
		// If no reply arrives within the wait, got[0] stays null and the helpers below fail on
		// .obj.
		AppUnderTest.waitFor(Duration.ofMillis(50), () -> got[0] != null);
		return got[0];
	}

	private int code(Consumer<Handler> request) throws InterruptedException {
		// h.e is the reply's result code; the tests expect 200 on success.
		return ((ResponseCommon) reply(request).obj).h.e;
	}

	private List<DevItemInfo> devices() throws InterruptedException {
		return ((ResponseDevList) reply(h -> core.requestDeviceList("", 0, 0, h)).obj).b.nodes;
	}

	/** A device with 2 channels, added as the add-device screens call it; returns its node id. */
	private String addDevice() throws InterruptedException {
		return ((ResponseAddNode) reply(h -> core.addDevices("Door", "0", 1, 2, 0, "UMID0001", "", 0, "admin", "pw", 2, 0, 1, 0, 0, h)).obj).b.node_id;
	}

	@Test
	public void localDeviceAddListDeleteInTheEncryptedCache() throws Exception {
		core.setLocalMode(true);
		String nodeId = addDevice();
		String stored = ServerCache.readString(core.getContext(), core.cachePath, "");
		// The file must not start as a JSON array and must not show the UMID, so the stored text
		// is encrypted.
		assertFalse(stored.startsWith("[") || stored.contains("UMID0001"));
		List<DevItemInfo> nodes = devices();
		// Three nodes are the device node plus one node for each of its 2 channels.
		assertEquals(3, nodes.size());
		assertEquals("UMID0001", nodes.get(0).umid);
		assertEquals(200, code(h -> core.deleteNode(nodeId, 1, 0, h)));
		// Deleting the device node also removes its channel nodes, which leaves the list empty.
		assertTrue(devices().isEmpty());
	}

	@Test
	public void localReorderMovesOnlyThatNode() throws Exception {
		core.setLocalMode(true);
		String nodeId = addDevice();
		assertEquals(200, code(h -> core.setNodeOrder(nodeId, 5, h)));
		for (DevItemInfo node : devices()) {
			// Compares two booleans: the moved node has order 5, and no other node, channel nodes
			// included, has it.
			assertEquals(node.node_id.equals(nodeId), node.node_order == 5);
		}
	}

	@Test
	public void plainLegacyCacheFileIsReadAndEncrypted() throws Exception {
		File legacy = File.createTempFile("localFile", ".data");
		Files.write(legacy.toPath(), "[{\"node_id\":\"7\",\"node_name\":\"Old\",\"conn_mode\":2,\"conn_params\":\"{\\\"DevId\\\":\\\"UMID7\\\"}\"}]".getBytes());
		// The path is set before local mode is turned on.
		core.cachePath = legacy.getPath();
		core.setLocalMode(true);
		List<DevItemInfo> nodes = devices();
		assertEquals("Old", nodes.get(0).node_name);
		assertEquals("UMID7", nodes.get(0).umid);
		assertFalse(legacy.exists());
		// The default "[" makes a missing cache fail this check as well.
		assertFalse(ServerCache.readString(core.getContext(), core.cachePath, "[").startsWith("["));
	}
}

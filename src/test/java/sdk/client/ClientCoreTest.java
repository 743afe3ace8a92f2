package sdk.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.Player.web.response.DevItemInfo;
import com.Player.web.response.ResponseAddNode;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDevList;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cloudserver.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class ClientCoreTest {
	private CloudServer server;
	private ClientCore core;

	@Before
	public void setUp() throws Exception {
		server = new CloudServer();
		server.start();
		ClientCore.instance = null;
		core = ClientCore.getInstance();
		core.initSdk(RuntimeEnvironment.getApplication());
		core.setupHost(server.address(), 0, "app", 1, "access", "", "", "client");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Sends a request the way the app does and waits for its reply on the main looper. */
	private Message reply(Consumer<Handler> request) throws InterruptedException {
		Message[] got = new Message[1];
		request.accept(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				got[0] = Message.obtain(msg);
			}
		});
		for (int i = 0; i < 100 && got[0] == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertNotNull("no reply", got[0]);
		return got[0];
	}

	private int code(Consumer<Handler> request) throws InterruptedException {
		return ((ResponseCommon) reply(request).obj).h.e;
	}

	private List<DevItemInfo> devices() throws InterruptedException {
		return ((ResponseDevList) reply(h -> core.requestVerifyCode("", 0, 0, h)).obj).b.nodes;
	}

	/** A device with 2 channels, added as the add-device screens call it; returns its node id. */
	private String addDevice() throws InterruptedException {
		Message msg = reply(h -> core.addDevices("Door", "0", 1, 2, 0, "UMID0001", "", 0, "admin", "pw", 2, 0, 1, 0, 0, h));
		return ((ResponseAddNode) msg.obj).b.node_id;
	}

	@Test
	public void cloudLoginChecksThePassword() throws Exception {
		server.addAccount("8613800000001", "secret1");
		assertEquals(512, code(h -> core.loginWithSession("86", "13800000001", "wrong", h)));
		assertEquals(406, code(h -> core.loginWithSession("86", "13800000002", "secret1", h)));
		assertEquals(200, code(h -> core.loginWithSession("86", "13800000001", "secret1", h)));
		assertFalse(core.getUserInfo().getSessionId().isEmpty());
	}

	@Test
	public void passwordResetTakesOnlyTheSentCode() throws Exception {
		server.addAccount("8613800000001", "secret1");
		assertEquals(200, code(h -> core.verifyPhoneCode(1, "13800000001", "86", h)));
		String sent = server.lastCode("8613800000001");
		assertEquals(514, code(h -> core.requestNodeCountWithOptions("8613800000001", "", sent + "1", "secret2", 1, h)));
		assertEquals(200, code(h -> core.requestNodeCountWithOptions("8613800000001", "", sent, "secret2", 1, h)));
		assertEquals(200, code(h -> core.loginWithSession("86", "13800000001", "secret2", h)));
	}

	@Test
	public void registrationTakesTheSentCodeOnce() throws Exception {
		assertEquals(200, code(h -> core.requestStreamInfo("bob@example.com", "terminal", 0, h)));
		String sent = server.lastCode("bob@example.com");
		assertEquals(200, code(h -> core.requestUserRegister("bob@example.com", "secret1", "", "", "", "", sent, h)));
		assertEquals(409, code(h -> core.requestUserRegister("bob@example.com", "secret1", "", "", "", "", sent, h)));
		assertEquals(200, code(h -> core.loginWithSession("", "bob@example.com", "secret1", h)));
	}

	@Test
	public void cloudDeviceAddListDelete() throws Exception {
		server.addAccount("alice@example.com", "secret1");
		assertEquals(200, code(h -> core.loginWithSession("", "alice@example.com", "secret1", h)));
		String nodeId = addDevice();
		List<DevItemInfo> nodes = devices();
		assertEquals(3, nodes.size());
		assertEquals("Door 2", nodes.get(2).node_name);
		assertEquals(nodeId, nodes.get(2).parent_node_id);
		assertEquals(200, code(h -> core.deleteNode(nodeId, 1, 0, h)));
		assertTrue(devices().isEmpty());
	}

	@Test
	public void localDeviceAddListDeleteInTheEncryptedCache() throws Exception {
		core.setLocalMode(true);
		String nodeId = addDevice();
		String stored = ServerCache.readString(core.getContext(), core.cachePath, "");
		assertFalse(stored.startsWith("[") || stored.contains("UMID0001"));
		List<DevItemInfo> nodes = devices();
		assertEquals(3, nodes.size());
		assertEquals("UMID0001", nodes.get(0).umid);
		assertEquals(200, code(h -> core.deleteNode(nodeId, 1, 0, h)));
		assertTrue(devices().isEmpty());
	}

	@Test
	public void plainLegacyCacheFileIsReadAndEncrypted() throws Exception {
		File legacy = File.createTempFile("localFile", ".data");
		Files.write(legacy.toPath(), "[{\"node_id\":\"7\",\"node_name\":\"Old\",\"conn_mode\":2,\"conn_params\":\"{\\\"DevId\\\":\\\"UMID7\\\"}\"}]".getBytes());
		core.cachePath = legacy.getPath();
		core.setLocalMode(true);
		List<DevItemInfo> nodes = devices();
		assertEquals("Old", nodes.get(0).node_name);
		assertEquals("UMID7", nodes.get(0).umid);
		assertFalse(legacy.exists());
		assertFalse(ServerCache.readString(core.getContext(), core.cachePath, "[").startsWith("["));
	}
}

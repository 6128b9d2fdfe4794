package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import account.AccountInfo;

import accountserver.AccountServer;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import request.RequestState;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiClientTest {
    private AccountServer server;
    private final ApiClient client = new ApiClient(7, new RequestState());

    @Before
    public void startServer() throws IOException {
        server = new AccountServer();
        server.addUser("ana", 2, "2099-01-31", "other-device");
        // checkUser finds the test server only through this property, so it must be set before any
        // call.
        System.setProperty("account.address", server.address());
    }

    @After
    public void stopServer() {
        // Clearing the property stops a later test from reaching this closed server.
        System.clearProperty("account.address");
        server.close();
    }

    @Test
    public void checkUserReadsTheAccountAndCountsThisDevice() throws Exception {
        AccountInfo info = client.checkUser("ana", "server.example", "device-1");

        assertEquals("ana", info.username);
        // Going by the test name, other-device plus this device-1 gives 2 connections.
        assertEquals(2, info.connections);
        assertEquals(2, info.connectionLimit);
        assertEquals("2099-01-31", info.expirationDate);
        // Once checkUser returns, no call is left in RequestState.
        assertNull(client.state.activeCall);
    }

}

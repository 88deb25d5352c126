package app;

import dictserver.DictionaryServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Base of the tests that read the dictionary: starts its stand-in for the test class and points
 * WordQueryClient at it before each test.
 */
public abstract class DictionaryStandIn {
    protected static DictionaryServer server;

    @BeforeClass
    public static void startDictionary() throws Exception {
        // One server is shared by every test in the class.
        server = DictionaryServer.start();
    }

    @AfterClass
    public static void stopDictionary() {
        server.stop();
    }

    @Before
    public void pointAtDictionary() {
        // Reset before each test, so a test that points the client elsewhere does not carry that
        // to the next one.
        System.setProperty("dict.url", server.baseUrl());
    }
}

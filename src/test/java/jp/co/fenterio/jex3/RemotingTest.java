/*
 * Runs the web app from src/main/webapp in an embedded Jetty server on a free port and sends every
 * test's request through one shared AMF client to its message broker endpoint. Both are static, so
 * start must run before any test and stop after all of them. Replies come back as ASObject maps
 * that the assert helpers read by property name.
 */
package jp.co.fenterio.jex3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import flex.messaging.io.ArrayCollection;
import flex.messaging.io.amf.ASObject;
import flex.messaging.io.amf.client.AMFConnection;
import flex.messaging.io.amf.client.exceptions.ServerStatusException;
import flex.messaging.messages.ErrorMessage;
import flex.messaging.messages.Message;
import flex.messaging.messages.RemotingMessage;
import flex.messaging.util.UUIDUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Calls each job through the web app's AMF endpoint as a Flex RemoteObject does.
 */
public class RemotingTest {
    /**
     * Port 0 lets the OS choose a free port, which is read back from the connector only after
     * start.
     */
    private static Server server = new Server(0);
    private static AMFConnection amf = new AMFConnection();

    @BeforeClass
    public static void start() throws Exception {
        WebAppContext app = new WebAppContext("src/main/webapp", "/");
        // Parent-first loading makes the web app use the test classpath's copies of shared classes
        // instead of loading its own.
        app.setParentLoaderPriority(true);
        server.setHandler(app);
        server.start();
        amf.connect("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/messagebroker/amf");
        // Keeps typed replies as ASObject carrying the class name instead of instantiating the
        // Java class, which the cast and getType in assertPerson rely on.
        amf.setInstantiateTypes(false);
    }

    @AfterClass
    public static void stop() throws Exception {
        amf.close();
        server.stop();
    }

    /**
     * Sends a RemotingMessage as a RemoteObject would, with the arguments as its body, and returns
     * the reply's body; server faults surface as ServerStatusException.
     */
    private static Object call(String destination, String operation, Object... args) throws Exception {
        RemotingMessage message = new RemotingMessage();
        message.setDestination(destination);
        message.setOperation(operation);
        message.setBody(args);
        message.setMessageId(UUIDUtils.createUUID());
        return ((Message) amf.call("null", message)).getBody();
    }

    /**
     * One list comparison reports every mismatch at once; socialId is expected as a double and
     * salary as a string, the forms the long and BigDecimal take in the reply, and birthday is
     * compared as a local-zone date.
     */
    private static void assertPerson(Object person, String type, double socialId, String name, int age, String salary, String address) {
        ASObject p = (ASObject) person;
        assertEquals(Arrays.asList("jp.co.fenterio.jex3.pojo." + type, socialId, name, age, salary, "2008-09-15", address),
                Arrays.asList(p.getType(), p.get("socialId"), p.get("name"), p.get("age"), p.get("salary"),
                        new SimpleDateFormat("yyyy-MM-dd").format(p.get("birthday")), p.get("address")));
    }

    private static void assertPeople(Object people, String type) {
        List<?> list = (List<?>) people;
        assertEquals(2, list.size());
        assertPerson(list.get(0), type, 123, "Scott", 30, "150000", "hogehoge");
        assertPerson(list.get(1), type, 223, "Adam", 40, "250000", "mohogehoge");
    }

    @Test
    public void hello() throws Exception {
        assertEquals("BlazeDSこんにちは(^o^)/", call("hello", "hello"));
    }

    @Test
    public void findPerson() throws Exception {
        assertPerson(call("pojoService", "findPerson", 5), "Person", 5, "Scott", 30, "150000", "hogehoge");
    }

    /**
     * fail() throws AssertionError, which the ServerStatusException catch does not take, so a call
     * that returns normally fails the test.
     */
    @Test
    public void findPersonZeroFaultsWithExtendedData() throws Exception {
        try {
            call("pojoService", "findPerson", 0);
            fail();
        } catch (ServerStatusException e) {
            ErrorMessage error = (ErrorMessage) e.getData();
            assertEquals("IDが無効な値です.", error.faultString);
            assertEquals("aaaa", error.extendedData.get("a"));
            assertEquals("BBBB", error.extendedData.get("b"));
        }
    }

    @Test
    public void findPeople() throws Exception {
        assertPeople(call("pojoService", "findPeople"), "Person");
    }

    /**
     * The list and array operations both return Person2 records but must arrive as different
     * collection classes, ArrayCollection versus ArrayList.
     */
    @Test
    public void findPeopleAsList() throws Exception {
        Object people = call("pojoService", "findPeopleAsList");
        assertEquals(ArrayCollection.class, people.getClass());
        assertPeople(people, "Person2");
    }

    @Test
    public void findPeopleAsArray() throws Exception {
        Object people = call("pojoService", "findPeopleAsArray");
        assertEquals(ArrayList.class, people.getClass());
        assertPeople(people, "Person2");
    }
}

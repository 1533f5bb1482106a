/*
 * The project's stand-in for the app's backend: its MQTT broker, which MQTTIntentService polls.
 * Debian's mosquitto runs as a child process on 127.0.0.1 with sessions kept in memory, so a
 * device's persistent session (cleanSession=false) keeps the QoS 1 messages published while it is
 * away, and sends again on the next connect those that a short poll left unacknowledged. Test
 * code, not shipped.
 */
package stubs.backend;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class MqttBroker {
    private final Process process;
    private final String uri;
    private final MqttClient backend;

    /** Starts mosquitto on a free port of 127.0.0.1; nothing is written to disk but its config, nothing sent anywhere else. */
    MqttBroker() throws IOException {
        int port;
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        File config = File.createTempFile("mosquitto", ".conf");
        config.deleteOnExit();
        Files.write(config.toPath(), ("listener " + port + " 127.0.0.1\nallow_anonymous true\npersistence false\n")
                .getBytes(StandardCharsets.UTF_8));
        String binary = new File("/usr/sbin/mosquitto").exists() ? "/usr/sbin/mosquitto" : "mosquitto";
        process = new ProcessBuilder(binary, "-c", config.getPath())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        uri = "tcp://127.0.0.1:" + port;
        try {
            backend = new MqttClient(uri, "backend", null);
            // the listening socket is bound once mosquitto has read its config
            for (int wait = 0; !backend.isConnected(); wait++) {
                try {
                    backend.connect();
                } catch (MqttException notYet) {
                    if (wait == 100 || !process.isAlive()) throw notYet;
                    Thread.sleep(50);
                }
            }
        } catch (MqttException | InterruptedException e) {
            process.destroy();
            throw new IOException("mosquitto did not start on " + uri, e);
        }
    }

    /** The URI the app's MQTT client connects to. */
    String uri() {
        return uri;
    }

    /** Publishes a message as the backend does: QoS 1, not retained; returns once the broker has it. */
    void publish(String topic, String payload) {
        try {
            backend.publish(topic, payload.getBytes(StandardCharsets.UTF_8), 1, false);
        } catch (MqttException e) {
            throw new IllegalStateException(e);
        }
    }

    void stop() {
        try {
            backend.disconnect();
            backend.close();
        } catch (MqttException ignored) {
            // the broker goes down anyway
        }
        process.destroy();
    }
}

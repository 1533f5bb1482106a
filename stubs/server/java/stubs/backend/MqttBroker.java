/*
 * The project's stand-in for the app's backend: its MQTT broker, which MQTTIntentService polls.
 * Moquette runs in-process on 127.0.0.1 with sessions kept in memory, so a device's persistent
 * session (cleanSession=false) keeps the QoS 1 messages published while it is away. Test code,
 * not shipped.
 */
package stubs.backend;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

final class MqttBroker {
    private final Server server = new Server();

    /** Binds a free port on 127.0.0.1; nothing is written to disk and nothing is sent anywhere else. */
    MqttBroker() throws IOException {
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", "0");
        config.setProperty("websocket_port", "disabled");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        server.startServer(new MemoryConfig(config));
        // the port is known once the listening socket is bound, which Netty finishes on its own thread
        for (int wait = 0; server.getPort() == 0 && wait < 100; wait++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException(e);
            }
        }
    }

    /** The URI the app's MQTT client connects to. */
    String uri() {
        return "tcp://127.0.0.1:" + server.getPort();
    }

    /** Publishes a message as the backend does: QoS 1, not retained. */
    void publish(String topic, String payload) {
        server.internalPublish(MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_LEAST_ONCE)
                .retained(false).payload(Unpooled.copiedBuffer(payload, StandardCharsets.UTF_8)).build(), "backend");
    }

    void stop() {
        server.stopServer();
    }
}

// Stand-in for the networking library's message sink.
package channel;

import push.ChunkMessage;

public interface MessageSink {
    void send(ChunkMessage message);
}

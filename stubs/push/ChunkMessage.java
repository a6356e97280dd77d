// Stand-in for the push SDK's stream chunk message.
package push;

public record ChunkMessage(boolean error, boolean done, String data) {
}

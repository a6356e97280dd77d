// Stand-in for the messaging SDK's RPC client (passed through only).
package messaging;

public class RpcClient {
}

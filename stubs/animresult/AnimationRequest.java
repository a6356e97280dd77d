// Stand-in for the animation library's animated image request.
package animresult;

public class AnimationRequest {
}

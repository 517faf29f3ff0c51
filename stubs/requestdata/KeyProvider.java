// Stand-in for the notification SDK's request-data key (ru/pelraro, which no registry serves):
// the one member that its request data classes implement.
package requestdata;

public interface KeyProvider {
    String getKey();
}

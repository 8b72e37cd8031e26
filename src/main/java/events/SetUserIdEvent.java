/*
 * An event that carries a user's id and display name.
 */
package events;

public class SetUserIdEvent extends Event {
    public SetUserIdEvent(String userId, String userName) {
        put("uid", userId);
        put("name", userName);
    }
}

/*
 * Pairs a JSON object with an id, which is either a new random UUID string or one the caller
 * supplies.
 */
package unnamed;

import java.util.UUID;

import org.json.JSONObject;

public final class EventPayload {
  public final JSONObject json;
  public final String id;

  public EventPayload(JSONObject json) {
    this.json = json;
    this.id = UUID.randomUUID().toString();
  }

  public EventPayload(String id, JSONObject json) {
    this.json = json;
    this.id = id;
  }
}

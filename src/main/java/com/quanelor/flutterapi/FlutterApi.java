/*
 * Exposes Flutter-bound calls grouped into small API classes, each holding a BinaryMessenger.
 * Every call opens a BasicMessageChannel on a fixed channel name with StandardMessageCodec, sends
 * its argument converted by toMap, and hands the reply to the caller's callback. Arguments are
 * EmptyMessage or StringObject, each wrapping one string stored in a map under the field's name.
 * SearchApi decodes the reply into a StringObject, while the other APIs call back with null, which
 * only signals that Flutter answered. wrapError turns an exception into a message, code and
 * details map.
 */
package com.quanelor.flutterapi;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;

/**
 * Pigeon message channels between the native side and Flutter.
 */
@SuppressWarnings("all")
public class FlutterApi {
  /**
   * Carries one optional string under the map key "empty"; used where a call needs no real
   * argument.
   */
  public static class EmptyMessage {
  
    private String empty;
  
    public String getEmpty() {
      return empty;
    }
  
    public void setEmpty(String value) {
      this.empty = value;
    }
  
    HashMap toMap() {
      HashMap toMapResult = new HashMap();
      toMapResult.put("empty", empty);
      return toMapResult;
    }
  
    /**
     * A missing key yields a null field. A value under "empty" that is not a String causes a
     * ClassCastException during the cast.
     */
    static EmptyMessage fromMap(HashMap map) {
      EmptyMessage fromMapResult = new EmptyMessage();
      Object empty = map.get("empty");
      fromMapResult.empty = (String)empty;
      return fromMapResult;
    }
  }
  
  /**
   * Wraps a JSON payload as plain text under the map key "jsonString"; parsing the JSON is left to
   * the code on either end.
   */
  public static class StringObject {
  
    private String jsonString;
  
    public String getJsonString() {
      return jsonString;
    }
  
    public void setJsonString(String value) {
      this.jsonString = value;
    }
  
    HashMap toMap() {
      HashMap toMapResult = new HashMap();
      toMapResult.put("jsonString", jsonString);
      return toMapResult;
    }
  
    /**
     * Reads back exactly the key toMap writes, so toMap followed by fromMap gives an equal field.
     */
    static StringObject fromMap(HashMap map) {
      StringObject fromMapResult = new StringObject();
      Object jsonString = map.get("jsonString");
      fromMapResult.jsonString = (String)jsonString;
      return fromMapResult;
    }
  }
  
  /**
   * The message uses exception.toString(), that is, the class name plus the message. The code is
   * the simple class name, for example "IllegalStateException", and details is always null.
   */
  private static HashMap<String, Object> wrapError(Exception exception) {
    HashMap<String, Object> errorMap = new HashMap<String, Object>();
    errorMap.put("message", exception.toString());
    errorMap.put("code", exception.getClass().getSimpleName());
    errorMap.put("details", null);
    return errorMap;
  }
  
  public static class SearchApi {
    /**
     * Kept for the object's lifetime; channels are built fresh on each call rather than cached.
     */
    private final BinaryMessenger binaryMessenger;
    public SearchApi(BinaryMessenger argBinaryMessenger){
      this.binaryMessenger = argBinaryMessenger;
    }
    /**
     * Each API declares its own Reply type, so callbacks are not interchangeable between APIs.
     */
    public interface Reply<T> {
      void reply(T reply);
    }
  
    /**
     * The channel name must match the one registered on the Flutter side, or no handler answers.
     * The reply is expected to be a map, since it is cast to HashMap before decoding.
     */
    public void getSelectedListingStatusFilter(EmptyMessage msgArg, final Reply<StringObject> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.SearchApi.getSelectedListingStatusFilter", new StandardMessageCodec());
      channel.send(msgArg.toMap(), new BasicMessageChannel.Reply<Object>() {
        public void reply(Object channelReply) {
          callback.reply(StringObject.fromMap((HashMap)channelReply));
        }
      });
    }
  }
  public static class RefValuesApi {
    private final BinaryMessenger binaryMessenger;
    public RefValuesApi(BinaryMessenger argBinaryMessenger){
      this.binaryMessenger = argBinaryMessenger;
    }
    public interface Reply<T> {
      void reply(T reply);
    }
  
    /**
     * Flutter's reply content is discarded; the callback receives null once any reply arrives,
     * serving as an acknowledgement.
     */
    public void setListingStatus(StringObject msgArg, final Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RefValuesApi.setListingStatus", new StandardMessageCodec());
      channel.send(msgArg.toMap(), new BasicMessageChannel.Reply<Object>() {
        public void reply(Object channelReply) {
          callback.reply(null);
        }
      });
    }
  
    /**
     * Uses the same send-then-acknowledge pattern on its own channel name, with the group passed
     * as the jsonString field.
     */
    public void setDefaultListingStatusGroup(StringObject msgArg, final Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RefValuesApi.setDefaultListingStatusGroup", new StandardMessageCodec());
      channel.send(msgArg.toMap(), new BasicMessageChannel.Reply<Object>() {
        public void reply(Object channelReply) {
          callback.reply(null);
        }
      });
    }
  
    /**
     * The color travels as the jsonString field; nothing from the reply is returned.
     */
    public void setBrandingColor(StringObject msgArg, final Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RefValuesApi.setBrandingColor", new StandardMessageCodec());
      channel.send(msgArg.toMap(), new BasicMessageChannel.Reply<Object>() {
        public void reply(Object channelReply) {
          callback.reply(null);
        }
      });
    }
  }
  /**
   * Groups three setters that push color, configuration and language to Flutter, each acknowledged
   * with a null callback.
   */
  public static class ApplicationConfigApi {
    private final BinaryMessenger binaryMessenger;
    public ApplicationConfigApi(BinaryMessenger argBinaryMessenger){
      this.binaryMessenger = argBinaryMessenger;
    }
    public interface Reply<T> {
      void reply(T reply);
    }
  
    public void setApplicationColor(StringObject msgArg, final Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.ApplicationConfigApi.setApplicationColor", new StandardMessageCodec());
      channel.send(msgArg.toMap(), new BasicMessageChannel.Reply<Object>() {
        public void reply(Object channelReply) {
          callback.reply(null);
        }
      });
    }
  
    /**
     * The whole configuration is sent as one string in jsonString; its structure is defined by the
     * two ends, not here.
     */
    public void setCurrentApplicationConfig(StringObject msgArg, final Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.ApplicationConfigApi.setCurrentApplicationConfig", new StandardMessageCodec());
      channel.send(msgArg.toMap(), new BasicMessageChannel.Reply<Object>() {
        public void reply(Object channelReply) {
          callback.reply(null);
        }
      });
    }
  
    /**
     * Completion is reported through the callback only, so the caller must wait for it before
     * assuming Flutter applied the language.
     */
    public void setCurrentLanguage(StringObject msgArg, final Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.ApplicationConfigApi.setCurrentLanguage", new StandardMessageCodec());
      channel.send(msgArg.toMap(), new BasicMessageChannel.Reply<Object>() {
        public void reply(Object channelReply) {
          callback.reply(null);
        }
      });
    }
  }
  /**
   * A single-method API with its own messenger and Reply type, following the same pattern as the
   * others.
   */
  public static class SetCurrentSelectedListingStatusesApi {
    private final BinaryMessenger binaryMessenger;
    public SetCurrentSelectedListingStatusesApi(BinaryMessenger argBinaryMessenger){
      this.binaryMessenger = argBinaryMessenger;
    }
    public interface Reply<T> {
      void reply(T reply);
    }
  
    /**
     * Statuses are sent as one string; the callback gets null after Flutter answers.
     */
    public void setCurrentSelectedListingStatuses(StringObject msgArg, final Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.SetCurrentSelectedListingStatusesApi.setCurrentSelectedListingStatuses", new StandardMessageCodec());
      channel.send(msgArg.toMap(), new BasicMessageChannel.Reply<Object>() {
        public void reply(Object channelReply) {
          callback.reply(null);
        }
      });
    }
  }
}

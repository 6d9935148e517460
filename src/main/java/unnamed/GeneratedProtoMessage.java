/*
 * Message class that keeps one default instance, registers it with GeneratedMessageBase when the
 * class loads, and answers dynamicMethod requests by index. Depending on the index it returns an
 * initialized flag, a ProtoRawInfo built from the default and a field table, a fresh instance, a
 * MessageBuilder over the default, or the default itself.
 */
package unnamed;

public final class GeneratedProtoMessage extends GeneratedMessageBase {

   private static final GeneratedProtoMessage defaultInstance = new GeneratedProtoMessage();
   private int bitField;
   private ProtoList firstField;
   private ProtoList secondField;
   private int version = 0;
   private Object payload;
   private int count;
   private int flags;
   private int status;


   static {
      // Registering in the static initializer makes the default available by class as soon as the
      // class is initialized.
      GeneratedMessageBase.registerDefaultInstance(GeneratedProtoMessage.class, defaultInstance);
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Method values 1, 3, 4, 5 and 6 are handled. Any other value, such as 2 or 0, reaches throw
      // null, which throws a NullPointerException.
      int index = method - 1;
      if(index != 0) {
         if(index != 2) {
            if(index != 3) {
               if(index != 4) {
                  if(index != 5) {
                     throw null;
                  } else {
                     return defaultInstance;
                  }
               } else {
                  return new MessageBuilder(defaultInstance);
               }
            } else {
               return new GeneratedProtoMessage();
            }
         } else {
            Object[] objects = new Object[]{"", "", "", "", EventKey.VERIFIER, "", NoOpTracker.VERIFIER, "", "", "", TaggedDispatcher.instanceSeven, EntryMessage.class};
            return new ProtoRawInfo(defaultInstance, "", objects);
         }
      } else {
         byte initialized = 1;
         return Byte.valueOf((byte)initialized);
      }
   }
}

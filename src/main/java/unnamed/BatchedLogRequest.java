/*
 * Holds a list of log requests and derives its equals, hashCode and toString from that list alone.
 */
package unnamed;

import java.util.ArrayList;

public final class BatchedLogRequest extends BatchedLogRequestBase {

   public final ArrayList logRequests;


   public BatchedLogRequest(ArrayList logRequests) {
      this.logRequests = logRequests;
   }

   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(other instanceof BatchedLogRequestBase) {
         ArrayList ownRequests = this.logRequests;
         // Any BatchedLogRequestBase passes the instanceof test and is then cast to this class to
         // read its list.
         ArrayList otherRequests = ((BatchedLogRequest)((BatchedLogRequestBase)other)).logRequests;
         return ownRequests.equals(otherRequests);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Equal lists give equal hashes after the XOR; an empty ArrayList hashes to 1, so this
      // returns 1 ^ 1000003 = 1000002.
      return this.logRequests.hashCode() ^ 1000003;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("BatchedLogRequest{logRequests=");
      ArrayList requests = this.logRequests;
      builder.append(requests);
      builder.append("}");
      return builder.toString();
   }
}

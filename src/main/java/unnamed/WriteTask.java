/*
 * Queued task that resets one stream on its connection and removes that stream's id from the
 * connection's pushed streams. The two constructors store only the connection and the stream id
 * and differ only in type. run() does the same work for both types and returns -1.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class WriteTask extends QueueTask {
   
   public final int streamId;
   public final StreamConnection connection;
   public final int type;

   public WriteTask(String name, StreamConnection connection, int streamId, List headers, boolean inFinished) {
      super(name, true);
      this.type = 0;
      this.connection = connection;
      this.streamId = streamId;
   }

   public WriteTask(String name, StreamConnection connection, int streamId, List headers) {
      super(name, true);
      this.type = 1;
      this.connection = connection;
      this.streamId = streamId;
   }

   @Override
   public final long run() {
      switch(this.type) {
      case 0: {
         StreamConnection connection = this.connection;
         try {
            // Sends a stream reset with code 9 for this stream id.
            connection.writer.resetStream(this.streamId, 9);
            // Removal from pushedStreams is synchronized on the connection object.
            synchronized(connection) {
               connection.pushedStreams.remove(Integer.valueOf(this.streamId));
            }
         } catch (IOException e) {
         }

         // If the reset write throws IOException, the removal is skipped because it comes after
         // the write, and the exception is ignored.
         return -1L;
      }
      default: {
         StreamConnection connection = this.connection;
         try {
            connection.writer.resetStream(this.streamId, 9);
            synchronized(connection) {
               connection.pushedStreams.remove(Integer.valueOf(this.streamId));
            }
         } catch (IOException e) {
         }

         return -1L;
      }
      }
   }
}

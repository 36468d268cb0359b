/*
 * Streams inflated output from a buffered source into a sink buffer using a
 * java.util.zip.Inflater. read calls readOrInflate repeatedly; that method feeds the inflater one
 * source segment at a time and skips source input only after the inflater has consumed it.
 * bufferBytesHeldByInflater tracks input that was fed in but not yet skipped. read returns -1 when
 * the inflater finishes or needs a dictionary, and throws EOFException if the source ends first.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import kotlin.jvm.internal.Intrinsics;

public final class InflaterSource implements Source {
   public final RealBufferedSource source;
   public final Inflater inflater;
   // Bytes handed to the inflater that are still held in the source buffer.
   public int bufferBytesHeldByInflater;
   public boolean closed;

   public InflaterSource(RealBufferedSource source, Inflater inflater) {
      this.source = source;
      this.inflater = inflater;
   }

   @Override
   public long read(Buffer sink, long byteCount) {
      try {
         Intrinsics.checkNotNullParameter(sink, "sink");

         // A zero result is normal when the inflater has only taken in input, so the loop tries
         // again while the source has more data.
         do {
            long read = this.readOrInflate(sink, byteCount);
            if (read > 0L) {
               return read;
            }
            if (inflater.finished()) {
               return -1L;
            }
            if (inflater.needsDictionary()) {
               return -1L;
            }
         } while(!this.source.exhausted());

         throw new EOFException("source exhausted prematurely");
      } catch (IOException exception) {
         throw sneakyThrow(exception);
      }
   }

   public final long readOrInflate(Buffer sink, long byteCount) throws IOException {
      Intrinsics.checkNotNullParameter(sink, "sink");
      if (byteCount < 0L) {
         throw new IllegalArgumentException(AppLog.prefixed(byteCount, "byteCount < 0: "));
      } else if (this.closed) {
         throw new IllegalStateException("closed");
      } else if (byteCount == 0L) {
         return 0L;
      } else {
         try {
            // writableSegment(1) yields a tail segment with room for at least one byte, and limit
            // caps the output at that room, so a single call never writes past one segment.
            Segment tail = sink.writableSegment(1);
            int limit = (int)Math.min(byteCount, Segment.SIZE - tail.limit);
            // Input is fed only after the inflater has used up what it was given before; it
            // receives the whole unread part of the head segment in place.
            if (inflater.needsInput() && !source.exhausted()) {
               Segment headSegment = source.buffer.head;
               Intrinsics.checkNotNull(headSegment);
               int available = headSegment.limit - headSegment.pos;
               this.bufferBytesHeldByInflater = available;
               inflater.setInput(headSegment.data, headSegment.pos, available);
            }

            int bytes = inflater.inflate(tail.data, tail.limit, limit);
            int consumed = this.bufferBytesHeldByInflater;
            // Only the consumed bytes are skipped from the source, and the rest stay for the next
            // call. For example, 100 given with 30 left skips 70 and leaves bufferBytesHeldByInflater at 30.
            if (consumed != 0) {
               consumed -= inflater.getRemaining();
               this.bufferBytesHeldByInflater -= consumed;
               source.skip(consumed);
            }

            if (bytes > 0) {
               tail.limit += bytes;
               sink.size += bytes;
               return bytes;
            } else {
               // A tail segment that received nothing is unlinked and returned to the pool, so the
               // sink keeps no empty segment.
               if (tail.pos == tail.limit) {
                  sink.head = tail.pop();
                  SegmentPool.recycle(tail);
               }

               return 0L;
            }
         } catch (DataFormatException exception) {
            // Corrupt compressed data surfaces to the caller as an IOException.
            throw new IOException(exception);
         }
      }
   }

   @Override
   public Timeout timeout() {
      return this.source.source.timeout();
   }

   @Override
   public void close() {
      // The closed flag makes a second close do nothing and makes later readOrInflate calls throw
      // IllegalStateException.
      if (!this.closed) {
         this.inflater.end();
         this.closed = true;
         this.source.close();
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}

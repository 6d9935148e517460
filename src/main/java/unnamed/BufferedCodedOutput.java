/*
 * Writes protocol-buffer wire format into a fixed byte array and sends it to an OutputStream when
 * space runs short. Public write methods first reserve their worst-case byte count with
 * ensureCapacity, or flush directly, and then call the unchecked helpers writeVarint32,
 * writeVarint64 and the little-endian fixed writers, which index the buffer without bounds checks.
 * Tags are the field number shifted left three bits, OR the wire type. Byte arrays and strings too
 * large for the buffer bypass it through writeBytes, which can write to the stream directly.
 * Otherwise bytes reach the stream only through flushBuffer.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzacy;

import java.io.IOException;
import java.io.OutputStream;

public final class BufferedCodedOutput extends CodedOutputBase {
   public final OutputStream out;
   public final byte[] buffer;
   public final int limit;
   /**
    * Index of the next free byte in buffer; everything before it is pending output not yet written
    * to the stream.
    */
   public int position;

   public BufferedCodedOutput(OutputStream out, int bufferSize) {
      if(out == null) {
         NullChecks.parameterIsNull("out");
         throw null;
      }
      this.out = out;
      if(bufferSize >= 0) {
         // At least 20 bytes, so the largest single reservation made below, 20, always fits in an
         // empty buffer; a requested size of 0 still gives 20.
         bufferSize = Math.max(bufferSize, 20);
         this.buffer = new byte[bufferSize];
         this.limit = this.buffer.length;
      } else {
         Errors.illegalArgument("bufferSize must be >= 0");
         throw null;
      }
   }

   public final void ensureCapacity(int needed) throws IOException {
      // Flushes only when free space is smaller than needed. needed must not exceed limit, because
      // a flush frees at most limit bytes.
      if(this.limit - this.position < needed) {
         this.flushBuffer();
      }

   }

   public final void flushBuffer() throws IOException {
      this.out.write(this.buffer, 0, this.position);
      this.position = 0;
   }

   public final void writeVarint32(int value) {
      // Both branches write the same bytes: the first stores through UnsafeBytes when
      // CodedOutputBase reports it available, the second uses plain array stores. Neither checks
      // bounds, so callers reserve five bytes first.
      if(CodedOutputBase.unsafeAvailable) {
         int highBits;
         int pos;
         do {
            // value & -128 is nonzero while bits above the low seven remain. Each step emits seven
            // bits with the continuation bit 128 set: 300 gives 0xAC, then 0x02. The unsigned
            // shift makes a negative int end after five bytes.
            highBits = value & -128;
            pos = this.position;
            if(highBits == 0) {
               this.position = pos + 1;
               UnsafeBytes.putByte(this.buffer, pos, (byte)value);
               return;
            }

            this.position = pos + 1;
            UnsafeBytes.putByte(this.buffer, pos, (byte)(value | 128));
            value >>>= 7;
         } while(true);
      } else {
         int highBits;
         int pos;
         do {
            highBits = value & -128;
            pos = this.position;
            if(highBits == 0) {
               this.position = pos + 1;
               this.buffer[pos] = (byte)value;
               return;
            }

            this.position = pos + 1;
            this.buffer[pos] = (byte)(value | 128);
            value >>>= 7;
         } while(true);
      }
   }

   public final void writeVarint64(long value) {
      if(CodedOutputBase.unsafeAvailable) {
         int lowBits;
         int pos;
         do {
            lowBits = (int)value;
            pos = this.position;
            // Same seven-bit grouping over 64 bits; a negative long takes ten bytes, which is why
            // callers reserve ten.
            if((value & -128L) == 0L) {
               this.position = pos + 1;
               UnsafeBytes.putByte(this.buffer, pos, (byte)lowBits);
               return;
            }

            this.position = pos + 1;
            UnsafeBytes.putByte(this.buffer, pos, (byte)(lowBits | 128));
            value >>>= 7;
         } while(true);
      } else {
         int lowBits;
         int pos;
         do {
            lowBits = (int)value;
            pos = this.position;
            if((value & -128L) == 0L) {
               this.position = pos + 1;
               this.buffer[pos] = (byte)lowBits;
               return;
            }

            this.position = pos + 1;
            this.buffer[pos] = (byte)(lowBits | 128);
            value >>>= 7;
         } while(true);
      }
   }

   /**
    * Least significant byte first, so 0x01020304 is stored as 04 03 02 01. There is no capacity
    * check; callers reserve four bytes.
    */
   public final void writeFixed32Little(int value) {
      int pos = this.position;
      this.buffer[pos++] = (byte)(value & 255);
      this.buffer[pos++] = (byte)(value >> 8 & 255);
      this.buffer[pos++] = (byte)(value >> 16 & 255);
      this.buffer[pos++] = (byte)(value >> 24);
      this.position = pos;
   }

   public final void writeFixed64Little(long value) {
      int pos = this.position;
      this.buffer[pos++] = (byte)((int)value & 255);
      this.buffer[pos++] = (byte)((int)(value >> 8) & 255);
      this.buffer[pos++] = (byte)((int)(value >> 16) & 255);
      this.buffer[pos++] = (byte)((int)(value >> 24) & 255);
      this.buffer[pos++] = (byte)((int)(value >> 32) & 255);
      this.buffer[pos++] = (byte)((int)(value >> 40) & 255);
      this.buffer[pos++] = (byte)((int)(value >> 48) & 255);
      this.buffer[pos++] = (byte)((int)(value >> 56) & 255);
      this.position = pos;
   }

   @Override
   public final void writeBoolField(int fieldNumber, boolean value) throws IOException {
      // Eleven bytes cover a tag of up to five bytes plus the single value byte. The tag has wire
      // type 0, and the value is stored as 1 or 0 directly, without writeVarint32.
      this.ensureCapacity(11);
      this.writeVarint32(fieldNumber << 3);
      int pos = this.position;
      int next = pos + 1;
      byte[] buf;
      if(value) {
         buf = this.buffer;
         byte one = 1;
         buf[pos] = (byte)one;
      } else {
         buf = this.buffer;
         byte zero;
         zero = 0;
         buf[pos] = (byte)zero;
      }

      this.position = next;
   }

   @Override
   public final void writeByte(byte value) throws IOException {
      // Flushes only when the buffer is completely full, then stores the single byte.
      if(this.position == this.limit) {
         this.flushBuffer();
      }

      byte[] buf = this.buffer;
      int pos = this.position++;
      buf[pos] = value;
   }

   public final void writeBytes(byte[] data, int offset, int length) throws IOException {
      int pos = this.position;
      int limit = this.limit;
      int space = limit - pos;
      byte[] buf = this.buffer;
      // If the data fits, it is copied in. Otherwise the remaining space is filled, the full
      // buffer is flushed, and the rest is buffered if it fits an empty buffer or else written
      // straight to the stream. With limit 20, position 15 and length 30: 5 bytes fill the buffer,
      // 20 are flushed, and the other 25 exceed 20, so they go to the stream directly and position
      // stays 0.
      if(space >= length) {
         System.arraycopy(data, offset, buf, pos, length);
         this.position += length;
      } else {
         System.arraycopy(data, offset, buf, pos, space);
         // From here pos is the source offset of the unwritten remainder in data, not a buffer
         // index.
         pos = offset + space;
         length -= space;
         this.position = limit;
         this.flushBuffer();
         if(length <= limit) {
            System.arraycopy(data, pos, buf, 0, length);
            this.position = length;
         } else {
            this.out.write(data, pos, length);
         }
      }

   }

   // Writes the length prefix, then the first length bytes of data.
   @Override
   public final void writeBytesField(int length, byte[] data) throws IOException {
      this.writeUInt32NoTag(length);
      this.writeBytes(data, 0, length);
   }

   @Override
   public final void writeFixed32Field(int fieldNumber, int value) throws IOException {
      this.ensureCapacity(14);
      // Wire type 5 marks a four-byte fixed field; 14 bytes covers a tag of up to five bytes plus
      // the four value bytes.
      this.writeVarint32(fieldNumber << 3 | 5);
      this.writeFixed32Little(value);
   }

   @Override
   public final void writeFixed32NoTag(int value) throws IOException {
      this.ensureCapacity(4);
      this.writeFixed32Little(value);
   }

   @Override
   public final void writeFixed64Field(int fieldNumber, long value) throws IOException {
      this.ensureCapacity(18);
      // Wire type 1 marks an eight-byte fixed field; 18 covers the tag plus eight bytes.
      this.writeVarint32(fieldNumber << 3 | 1);
      this.writeFixed64Little(value);
   }

   @Override
   public final void writeFixed64NoTag(long value) throws IOException {
      this.ensureCapacity(8);
      this.writeFixed64Little(value);
   }

   @Override
   public final void writeInt32Field(int fieldNumber, int value) throws IOException {
      this.ensureCapacity(20);
      this.writeVarint32(fieldNumber << 3);
      // A negative int32 is sign-extended and written as a ten-byte 64-bit varint, so -1 takes ten
      // bytes; the 20-byte reservation covers that plus the tag.
      if(value >= 0) {
         this.writeVarint32(value);
      } else {
         this.writeVarint64((long)value);
      }

   }

   @Override
   public final void writeInt32NoTag(int value) throws IOException {
      // Same sign rule as writeInt32Field: a negative value goes out in the ten-byte 64-bit form.
      if(value >= 0) {
         this.writeUInt32NoTag(value);
      } else {
         this.writeUInt64NoTag((long)value);
      }

   }

   @Override
   public final void writeLengthDelimitedMessage(EncodableMessage message) throws IOException {
      // The message must be a RequestArgs. Its serialized size is written as the length prefix,
      // ahead of its bytes.
      RequestArgs args = (RequestArgs)message;
      this.writeUInt32NoTag(args.getSerializedSize());
      args.writeTo(this);
   }

   @Override
   public final void writeMessageField(int fieldNumber, WritableMessage message) throws IOException {
      // Wire type 2 is length-delimited, so field 3 gives tag 3 << 3 | 2 = 26.
      int tag = fieldNumber << 3;
      int wireType = 2;
      this.writeUInt32NoTag(tag | wireType);
      this.writeMessageNoTag(message);
   }

   @Override
   public final void writeMessageNoTag(WritableMessage message) throws IOException {
      // getSerializedSize must equal the number of bytes writeTo then emits, or the prefix will
      // not match the data that follows.
      this.writeUInt32NoTag(message.getSerializedSize());
      message.writeTo(this);
   }

   @Override
   public final void writeRawBytes(byte[] data, int offset, int length) throws IOException {
      this.writeBytes(data, offset, length);
   }

   @Override
   public final void writeStringField(int fieldNumber, String value) throws IOException {
      int tag = fieldNumber << 3;
      int wireType = 2;
      this.writeUInt32NoTag(tag | wireType);
      this.writeStringNoTag(value);
   }

   @Override
   public final void writeStringNoTag(String value) throws IOException {
      int length = value.length();
      // One UTF-16 char encodes to at most three UTF-8 bytes. length * 3 therefore bounds the
      // data, and maxTotal bounds prefix plus data.
      int maxBytes = length * 3;
      int maxLengthSize = CodedOutputBase.varint32Size(maxBytes);
      int maxTotal = maxLengthSize + maxBytes;
      int limit = this.limit;
      byte[] bytes;
      // When even the worst case cannot fit in an empty buffer, the string is encoded into a
      // temporary array, and writeBytes may then send it straight to the stream.
      if(maxTotal > limit) {
         bytes = new byte[maxBytes];
         int encodedLength = Utf8Encoder.encode(value, bytes, 0, maxBytes);
         this.writeUInt32NoTag(encodedLength);
         this.writeBytes(bytes, 0, encodedLength);
      } else {
         limit = this.limit;
         // Flushing whenever the worst case does not fit guarantees that the in-place paths below
         // stay inside the buffer.
         if(maxTotal > limit - this.position) {
            this.flushBuffer();
         }

         // If the char count and the worst-case byte count need the same varint size, the real
         // byte count needs it too. 10 chars give sizes 1 and 1; 50 chars give 1 against 2 for
         // 150, so they take the second path.
         int minLengthSize = CodedOutputBase.varint32Size(value.length());
         int start = this.position;
         bytes = this.buffer;

         ArrayIndexOutOfBoundsException failure;
         encoding: {
            try {
               // The length prefix size is known up front, so encode in place after it.
               if(minLengthSize == maxLengthSize) {
                  int dataStart = start + minLengthSize;
                  this.position = dataStart;
                  // encode returns the end index, so end - start - minLengthSize is the byte
                  // count. It is backfilled at start without moving the encoded data.
                  int end = Utf8Encoder.encode(value, bytes, dataStart, limit - dataStart);
                  this.position = start;
                  this.writeVarint32(end - start - minLengthSize);
                  this.position = end;
                  return;
               }
            } catch (ArrayIndexOutOfBoundsException e) {
               failure = e;
               break encoding;
            }

            try {
               // The prefix size is uncertain, so the exact UTF-8 length is measured and written
               // first, and the string is encoded right after it.
               int encodedLength = Utf8Encoder.encodedLength(value);
               this.writeVarint32(encodedLength);
               this.position = Utf8Encoder.encode(value, bytes, this.position, encodedLength);
               return;
            } catch (ArrayIndexOutOfBoundsException e) {
               failure = e;
            }
         }

         // An ArrayIndexOutOfBoundsException from either in-place path is rethrown wrapped in
         // zzacy.
         throw new zzacy(failure);
      }
   }

   @Override
   public final void writeTag(int fieldNumber, int wireType) throws IOException {
      this.writeUInt32NoTag(fieldNumber << 3 | wireType);
   }

   @Override
   public final void writeUInt32Field(int fieldNumber, int value) throws IOException {
      // 20 bytes covers a tag and a value of up to five bytes each.
      this.ensureCapacity(20);
      this.writeVarint32(fieldNumber << 3);
      this.writeVarint32(value);
   }

   @Override
   public final void writeUInt32NoTag(int value) throws IOException {
      // Five bytes is the longest 32-bit varint.
      this.ensureCapacity(5);
      this.writeVarint32(value);
   }

   @Override
   public final void writeUInt64Field(int fieldNumber, long value) throws IOException {
      this.ensureCapacity(20);
      this.writeVarint32(fieldNumber << 3);
      this.writeVarint64(value);
   }

   @Override
   public final void writeUInt64NoTag(long value) throws IOException {
      // Ten bytes is the longest 64-bit varint.
      this.ensureCapacity(10);
      this.writeVarint64(value);
   }
}

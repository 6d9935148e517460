/*
 * Single-use encoder context that accepts exactly one value and writes it through a
 * ProtoValueEncoder for the current field descriptor. fieldDescriptor and inline are plain public
 * fields read at encode time, so they must be set before an encode call.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public final class ValueEncoderContext implements EncoderContext {
	public final ProtoValueEncoder objectEncoder;
	public FieldInfo fieldDescriptor;
	/**
	 * Set by the first encode. No method here clears it, so any later encode throws
	 * EncodingException.
	 */
	public boolean encoded;
	public boolean inline;

	public ValueEncoderContext(ProtoValueEncoder objectEncoder) {
		this.encoded = false;
		this.inline = false;
		this.objectEncoder = objectEncoder;
	}

	@Override
	public final EncoderContext encodeString(String value) throws IOException {
		if (this.encoded) {
			throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
		} else {
			this.encoded = true;
			FieldInfo field = this.fieldDescriptor;
			boolean inline = this.inline;
			ProtoValueEncoder encoder = this.objectEncoder;
			encoder.writeString(field, value, inline);
			return this;
		}
	}

	@Override
	public final EncoderContext encodeBoolean(boolean value) throws IOException {
		if (this.encoded) {
			throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
		} else {
			this.encoded = true;
			FieldInfo field = this.fieldDescriptor;
			// A boolean is written through writeInt as 1 or 0.
			int intValue = value ? 1 : 0;
			boolean inline = this.inline;
			ProtoValueEncoder encoder = this.objectEncoder;
			encoder.writeInt(field, intValue, inline);
			return this;
		}
	}
}

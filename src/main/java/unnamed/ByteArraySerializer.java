/*
 * Serializes a boxed byte array one element at a time, decoding into a growable buffer and
 * encoding the first size bytes through inline element encoders.
 */
package unnamed;

public final class ByteArraySerializer extends PrimitiveArraySerializerBase
{
public static final ByteArraySerializer INSTANCE=new ByteArraySerializer(ByteElementSerializer.INSTANCE);
@Override
public final int getSize(Object arrayContent)
{
	return ((ByteArrayBox)arrayContent).bytes.length;
}
@Override
public final void readElement(ElementDecoder decoder, int index, Object builder)
{
	GrowableByteArray builder0=(GrowableByteArray)builder;
	byte value=decoder.decodeInlineElement(descriptor,index).decodeByte();
	// Growing first keeps position++ inside the buffer.
	ArrayBuilderDefaults.growIfNeeded(builder0);
	builder0.buffer[builder0.position++]=value;
}
@Override
public final Object toBuilder(Object arrayContent)
{
	byte[] bytes;
	GrowableByteArray builder;
	bytes=((ByteArrayBox)arrayContent).bytes;
	builder=new GrowableByteArray();
	// The builder starts from the existing array with its position at the end, so decoded bytes
	// are appended after the current content.
	builder.buffer=bytes;
	builder.position=bytes.length;
	builder.ensureCapacity(10);
	return builder;
}
@Override
public final Object createEmpty()
{
	return new ByteArrayBox(new byte[0]);
}
@Override
public final void writeContent(ElementEncoder encoder, Object arrayContent, int size)
{
	byte[] content;
	content=((ByteArrayBox)arrayContent).bytes;
	// Only the first size bytes are written, so size must not exceed the array length.
	for(int i=0;i<size;++i)
	{
	encoder.encodeInlineElement(descriptor,i).encodeByte(content[i]);
	}
}
public ByteArraySerializer(ElementSerializer elementSerializer)
{
	super(elementSerializer);
}
}

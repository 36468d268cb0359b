/*
 * Abstract content source with a length and a type. Its close() quietly closes whatever buffered
 * delegate getDelegate returns.
 */
package unnamed;

import java.io.Closeable;

public abstract class ClosableResource implements Closeable
{

	public abstract SourceHandle getSource();

	public abstract long getLength();

	public abstract ContentType getType();
	
	public abstract BufferedInput getDelegate();
	
	@Override
	public void close()
	{
		IoUtils.closeQuietly(getDelegate());
	}
}

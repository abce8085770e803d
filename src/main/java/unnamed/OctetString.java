/*
 * Holds raw bytes as an ASN.1 primitive and converts them to and from Java strings with Bouncy
 * Castle's Strings helpers. getInstance returns or parses an instance from several input forms.
 * Equality follows the byte content, and encoding writes the bytes as a primitive.
 */
package unnamed;

import org.bouncycastle.util.Strings;
import java.util.Arrays;

/**
 * Encodes its stored bytes under tag number 22 (IA5String) and presents them as text.
 */
public class OctetString extends Asn1Encodable implements Asn1String
{
	public static final Asn1Type OCTET_STRING_TYPE;

	public final byte[] octets;

	public OctetString(String string)
	{
		this.octets = Strings.toByteArray(string);
	}

	public OctetString(byte[] octets)
	{
		// Keeps the caller's array itself, so later changes to that array show in this object.
		this.octets = octets;
	}

	public static OctetString getInstance(Object object)
	{
		OctetString result;

		// Null falls through to the final cast and returns null; an existing instance is returned
		// unchanged.
		if (object != null && !(object instanceof OctetString))
		{
			Asn1Encodable primitive = null;

			if (object instanceof Asn1Primitive)
			{
				Asn1Encodable primitiveObj = ((Asn1Primitive)object).toEncodable();
				if (primitiveObj instanceof OctetString)
					primitive = primitiveObj;
			}

			if (primitive != null)
			{
				return (OctetString)primitive;
			}

			String message;

			if (object instanceof byte[])
			{
				try
				{
					// A byte array is decoded as a full encoding; any failure, including a decoded
					// object of another type, becomes an error message.
					return (OctetString)OCTET_STRING_TYPE.fromByteArray((byte[])object);
				}
				catch (Exception e)
				{
					message = StringUtils.appendMessage(e, new StringBuilder("encoding error in getInstance: "));
				}
			}
			else
			{
				message = "illegal object in getInstance: ".concat(object.getClass().getName());
			}

			// The method returns null only if raise returns.
			ArgumentErrors.raise(message);
			return null;
		}

		result = (OctetString)object;

		return result;
	}

	@Override
	public final boolean asn1Equals(Asn1Encodable asn1Object)
	{
		if (!(asn1Object instanceof OctetString))
		{
			return false;
		}

		// Compares the byte content, not the array identity.
		return Arrays.equals(this.octets, ((OctetString)asn1Object).octets);
	}

	@Override
	public final void encode(Asn1OutputStream outputStream, boolean withTag)
	{
		outputStream.writeEncoded(22, withTag, this.octets);
	}

	@Override
	public final boolean isConstructed()
	{
		return false;
	}

	@Override
	public final int encodedLength(boolean withTag)
	{
		return Asn1OutputStream.encodedLength(this.octets.length, withTag);
	}

	@Override
	public final int hashCode()
	{
		return CoroutineLauncher.hashCodeOf(this.octets);
	}

	@Override
	public final String getString()
	{
		return Strings.fromByteArray(this.octets);
	}

	@Override
	public String toString()
	{
		return Strings.fromByteArray(this.octets);
	}

	static
	{
		OCTET_STRING_TYPE = new Asn1Type(OctetString.class, (byte)8);
	}
}

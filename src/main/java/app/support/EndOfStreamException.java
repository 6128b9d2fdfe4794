package app.support;

import java.io.EOFException;

/** Thrown when a read finds the stream already at its end. */
public final class EndOfStreamException extends EOFException {
}

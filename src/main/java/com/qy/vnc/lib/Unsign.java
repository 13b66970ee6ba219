package com.qy.vnc.lib;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * Adds nothing to DataInputStream and only wraps the given input stream.
 */
public class Unsign extends DataInputStream
{
	public Unsign(InputStream in)
	{
		super(in);
	}
}

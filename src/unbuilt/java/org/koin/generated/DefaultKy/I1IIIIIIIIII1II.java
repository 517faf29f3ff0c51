/*
 * Reads and writes SIDNetwork through a descriptor with two elements, versionELK at index 0 and
 * headersELK at index 1, built once in the static block. Deserialization opens a composite
 * decoder, fills the two locals and records which elements were seen as bits. It then closes the
 * composite and builds the object from that mask. Serialization opens a composite encoder and
 * leaves field writing to SIDNetwork.write$Self.
 */
package org.koin.generated.DefaultKy;

import java.util.Map;

import kotlinx.serialization.UnknownFieldException;

import sid.sdk.global.models.SIDNetwork;

public final class I1IIIIIIIIII1II implements to.n0_2 {
	public static final I1IIIIIIIIII1II do_ = new I1IIIIIIIIII1II();
	public static final to.i2_2 if_;

	static {
		// The element count 2 matches the two o calls, whose order fixes the indices used in
		// deserialize.
		to.i2_2 descriptor = new to.i2_2("sid.sdk.global.models.SIDNetwork", do_, 2);
		descriptor.o("versionELK", true);
		descriptor.o("headersELK", true);
		if_ = descriptor;
	}

	@Override
	public final po.d_2[] childSerializers() {
		po.d_2[] serializers = SIDNetwork.$childSerializers;
		// Index 0 uses to.y2_2.a, the same serializer deserialize reads version with; index 1 uses
		// SIDNetwork's second child serializer; both are wrapped by qo.a_2.u.
		return new po.d_2[]{qo.a_2.u(to.y2_2.a), qo.a_2.u(serializers[1])};
	}

	@Override
	public final po.d_2[] typeParametersSerializers() {
		return to.n0_2.a_2.a(this);
	}

	@Override
	public final ro.f_2 getDescriptor() {
		return if_;
	}

	@Override
	public final Object deserialize(so.e_2 decoder) {
		to.i2_2 descriptor = I1IIIIIIIIII1II.if_;
		so.c_2 composite = decoder.c(descriptor);
		po.d_2[] serializers = SIDNetwork.$childSerializers;
		String version = null;
		Map headers = null;
		// Bit mask of the fields that were present.
		int seen = 0;
		// When n() is true, both elements are read in index order without asking for indices, and
		// seen becomes 3 = 1 | 2.
		if (composite.n()) {
			version = composite.y(descriptor, 0, to.y2_2.a, null);
			headers = (Map) composite.y(descriptor, 1, serializers[1], null);
			seen = 3;
		} else {
			boolean running = true;
			while (running) {
				// Indices arrive in input order and -1 ends the loop, so an absent field stays
				// null with its bit clear, e.g. only version gives seen = 1.
				int index = composite.o(descriptor);
				switch (index) {
					case -1:
						running = false;
						break;
					case 0:
						// The previous value is passed back in, so a repeated element is decoded
						// with the earlier result at hand.
						version = composite.y(descriptor, 0, to.y2_2.a, version);
						seen |= 1;
						break;
					case 1:
						headers = (Map) composite.y(descriptor, 1, serializers[1], headers);
						seen |= 2;
						break;
					default:
						// Any index other than -1, 0 or 1 aborts the read.
						throw new UnknownFieldException(index);
				}
			}
		}

		// Runs after every element is read and before the result is built, closing what decoder.c
		// opened.
		composite.b(descriptor);
		return new SIDNetwork(seen, version, headers, null);
	}

	@Override
	public final void serialize(so.f_2 encoder, Object value) {
		SIDNetwork network = (SIDNetwork) value;
		to.i2_2 descriptor = I1IIIIIIIIII1II.if_;
		so.d_2 composite = encoder.c(descriptor);
		// The composite is opened before and closed after write$Self, so every field is written
		// inside it.
		SIDNetwork.write$Self(network, composite, descriptor);
		composite.b(descriptor);
	}

}

/*
 * Combines two interfaces into one type without adding any members.
 */
package org.koin.generated.DefaultKy;

public interface I11III extends IIIII11IIIIII, lI1lllllll1lll {}

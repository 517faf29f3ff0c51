/*
 * Singleton wrapper around one llllllllllIl: do__2 logs a message tagged DI CONTAINER naming the
 * requested type, then resolves it through that object; do__3 forwards to a static call.
 */
package org.koin.generated.DefaultKy;

public final class I1IIIIII {
	public static final I1IIIIII if_ = new I1IIIIII();
	public final llllllllllIl do_ = new llllllllllIl();

	public static final llllllllllIl do_(I1IIIIII container) {
		return container.do_;
	}

	public final Object do__2(kotlin.reflect.d_2 type) {
		lIllIll.do_("DI CONTAINER",
				"Запрошена зависимость без добавления с ошибкой - " + type, null, 12);
		return this.do_.do__3(type);
	}

	public static void do__3() {
		lIIIIIIIIIIlI.do_();
	}

}

package app.payment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class TokenRequest extends wk0.a_2 {
    public final List items;

    public TokenRequest(List items) {
        this.items = items;
    }

    @Override
    public final Set h() {
        return new HashSet(this.items);
    }

    @Override
    public final boolean a() {
        return false;
    }

    @Override
    public final sk0.a_2[] f() {
        return null;
    }

    @Override
    public final rk0.d_2 g() {
        return rk0.d_2.TWO_DAYS;
    }

    @Override
    public final tk0.a_2[] i() {
        return null;
    }

    @Override
    public final uk0.a_2 k() {
        return new uk0.c_2("");
    }

    @Override
    public final boolean m() {
        return true;
    }
}

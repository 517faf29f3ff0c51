package org.koin.generated.DefaultKy

object ImageCacheFactory : () -> Any {
    override fun invoke(): Any {
        // 10 * 1024 * 1024 is 10,485,760 bytes, that is 10 MiB.
        return na.c_2.a_2(ImageCacheHelper.appContextLazy.value)
            .b(10 * 1024 * 1024)
            .c(true)
            .a()
    }
}

package dalrodex.today.discounts

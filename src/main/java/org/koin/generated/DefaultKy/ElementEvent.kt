package org.koin.generated.DefaultKy

/** The events that an ELK element hands on (the first commit names only the type: `DataHide` is one). */
interface ElementEvent

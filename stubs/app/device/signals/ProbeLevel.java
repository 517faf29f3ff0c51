package app.device.signals;

/** Stand-in for the device-signal SDK's cell level (its core is in no file): the serving cell, a neighbour, or neither. */
public enum ProbeLevel { Primary, Secondary, None }

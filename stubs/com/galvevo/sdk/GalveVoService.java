// Stand-in for the stories SDK's background service (com.galvevo.sdk, which no registry serves):
// UseServiceInstanceCallback hands it on; nothing calls its members.
package com.galvevo.sdk;

public class GalveVoService {
}

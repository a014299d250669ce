// Stand-in for the host program: what an update names; apps use none of it.
package com.mathworks.addons_common;

public final class UpdateMetadata {
}

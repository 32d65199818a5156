/*
 * Empty interface with no members, implemented by PrivatePhotoCommonImpl.
 */
package security.antivirus.power.boost.master.clean.data.privatephotosource;

public interface PrivatePhotoCommon {

}

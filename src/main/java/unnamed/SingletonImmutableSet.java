/*
 * Immutable set of exactly one non-null element, built on zzsf. Every query answers from the
 * single stored element: membership uses equals, size is always 1, and the hash equals the
 * element's hash. Both iterator() and zza_4() return a new SingletonIterator over that element.
 */
package unnamed;

import com.google.ads.interactivemedia.v3.internal.zzsa;
import com.google.ads.interactivemedia.v3.internal.zzsf;
import com.google.ads.interactivemedia.v3.internal.zzsv;
import com.google.ads.interactivemedia.v3.internal.zztn;

import java.util.Iterator;

public final class SingletonImmutableSet extends zzsf {
    final transient Object element;

    public SingletonImmutableSet(Object obj) {
        // getClass throws NullPointerException for a null argument, so element is never null.
        obj.getClass();
        this.element = obj;
    }

    @Override // com.google.ads.interactivemedia.v3.internal.zzsf
    public final boolean contains(Object obj) {
        return this.element.equals(obj);
    }

    @Override // com.google.ads.interactivemedia.v3.internal.zzsf
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override // com.google.ads.interactivemedia.v3.internal.zzsf, java.lang.Iterable
    public final Iterator iterator() {
        return new SingletonIterator(this.element);
    }

    @Override // com.google.ads.interactivemedia.v3.internal.zzsf
    public final int size() {
        return 1;
    }

    @Override // com.google.ads.interactivemedia.v3.internal.zzsf
    public final String toString() {
        String obj = this.element.toString();
        // The capacity is the element's text length plus 2 for the brackets; an element printing
        // as ab gives [ab] in a builder of 4.
        int length = String.valueOf(obj).length();
        return new StringBuilder(length + 2).append("[").append(obj).append("]").toString();
    }

    @Override // com.google.ads.interactivemedia.v3.internal.zzsf
    public final zztn zza_4() {
        return new SingletonIterator(this.element);
    }

    @Override // com.google.ads.interactivemedia.v3.internal.zzsf
    public final zzsa zze() {
        int i = zzsa.zzd;
        Object[] objArr = {this.element};
        // A one-slot array holding the element is passed to zzsv.zza and then to zzsa.zzm, each
        // with length 1.
        zzsv.zza(objArr, 1);
        return zzsa.zzm(objArr, 1);
    }

    @Override // com.google.ads.interactivemedia.v3.internal.zzsf
    public final boolean zzf() {
        return false;
    }

    @Override // com.google.ads.interactivemedia.v3.internal.zzsf
    public final int zzg(Object[] objArr, int i) {
        // Stores the element at index 0 of the given array and returns 1.
        objArr[0] = this.element;
        return 1;
    }
}

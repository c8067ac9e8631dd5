-- NXSA schema of the query manager (NxsaQueryHandler), loaded after the base's controls.sql in the
-- nxsa schema: one table per entity of NXSAModel (table = entity name, column = attribute name), the
-- foreign keys the queries join along, the publication links, the access rule and reference rows.
CREATE TABLE target_type (
    heasarc_code varchar PRIMARY KEY, description varchar
);

CREATE TABLE revolution (
    revolution_oid serial PRIMARY KEY, revno integer, start_time timestamp, stop_time timestamp
);

CREATE TABLE proposal (
    proposal_oid serial PRIMARY KEY, proposal_id varchar, title varchar, ao integer, abstract varchar,
    type varchar, pi_title varchar, pi_first_name varchar, pi_surname varchar, category varchar,
    ams_id integer, institute varchar, address1 varchar, address2 varchar, town varchar, state varchar,
    country varchar, zipcode varchar, email varchar, phone varchar, fax varchar
);

CREATE TABLE instrument_mode (
    instrument_mode_oid serial PRIMARY KEY, instrument varchar, mode varchar, mode_friendly_name varchar,
    UNIQUE (instrument, mode)
);

CREATE TABLE observation (
    observation_oid serial PRIMARY KEY, observation_id varchar NOT NULL UNIQUE, revolution integer,
    mode integer, proprietary_end_date timestamp, ra_nom double precision, dec_nom double precision,
    position_angle double precision, start_utc timestamp, end_utc timestamp, duration bigint, target varchar,
    lii double precision, bii double precision, odf_version varchar, pps_version varchar,
    pps_proc_date timestamp, sas_version varchar, odf_proc_date timestamp, coord_obs varchar,
    coord_type varchar, moving_target boolean, with_science boolean, mosaic_parent boolean, stc_s varchar
);

CREATE TABLE slew_observation (
    slew_observation_oid serial PRIMARY KEY, slew_observation_id varchar NOT NULL UNIQUE, revolution integer,
    start_date timestamp, proprietary_end_date timestamp, sdf_version varchar, slew_pps_version varchar,
    slew_pps_proc_date timestamp
);

CREATE TABLE epic_observation_image (
    observation_oid integer PRIMARY KEY REFERENCES observation, postcard_location_pn varchar, icon_pn bytea,
    icon_preview_pn bytea, fits_location_pn varchar, postcard_location_m1 varchar, icon_m1 bytea,
    icon_preview_m1 bytea, fits_location_m1 varchar, postcard_location_m2 varchar, icon_m2 bytea,
    icon_preview_m2 bytea, fits_location_m2 varchar, postcard_location varchar, icon bytea,
    icon_preview bytea, fits_location varchar
);

CREATE TABLE coordinated (
    coordinated_oid serial PRIMARY KEY, proposal_id varchar, parent_observation varchar, target varchar,
    mission varchar, revolution integer, duration bigint, nature_of_coordination varchar
);

CREATE TABLE epic_source (
    epic_source_oid serial PRIMARY KEY, src_num integer, ra_obj double precision, dec_obj double precision,
    lii_obj double precision, bii_obj double precision, ep_det_ml double precision,
    radec_err double precision, ep_tot double precision, ep_tot_err double precision, ep_hr1 double precision,
    ep_hr1_err double precision, ep_hr2 double precision, ep_hr2_err double precision,
    ep_hr3 double precision, ep_hr3_err double precision, ep_hr4 double precision,
    ep_hr4_err double precision, ep_tot_flux double precision, ep_tot_flux_err double precision,
    ep_flag varchar, pn_tot double precision, pn_cts double precision, pn_tot_flux double precision,
    m1_tot double precision, m1_cts double precision, m1_tot_flux double precision, m2_tot double precision,
    m2_cts double precision, m2_tot_flux double precision, om_id1 integer, om_id1_dist double precision,
    om_id2 integer, om_id2_dist double precision, om_id3 integer, om_id3_dist double precision,
    om_id4 integer, om_id4_dist double precision, om_id5 integer, om_id5_dist double precision,
    ep_extent double precision, ep_ext_err double precision, finding_chart_postcard_location varchar,
    finding_chart_icon varchar, finding_chart_icon_preview varchar, light_curve_postcard_location varchar,
    light_curve_icon varchar, light_curve_icon_preview varchar, spectrum_postcard_location varchar,
    spectrum_icon varchar, spectrum_icon_preview varchar, spectrum_fits_location varchar,
    image_postcard_location varchar, image_icon varchar, image_icon_preview varchar
);

CREATE TABLE exposure (
    exposure_oid serial PRIMARY KEY, observation_oid integer REFERENCES observation, instrument varchar,
    mode varchar, exposure_id varchar, start_utc timestamp, end_utc timestamp, duration bigint,
    is_scientific boolean, filter varchar, epic_bkg_count_rate double precision,
    FOREIGN KEY (instrument, mode) REFERENCES instrument_mode (instrument, mode)
);

CREATE TABLE exposure_image (
    exposure_image_oid serial PRIMARY KEY, exposure_oid integer REFERENCES exposure,
    postcard_location varchar, icon bytea, icon_preview bytea, fits_location varchar,
    postcard_location_bkg varchar, icon_bkg bytea, icon_preview_bkg bytea, fits_location_bkg varchar
);

CREATE TABLE exposure_spectrum (
    exposure_spectrum_oid serial PRIMARY KEY, icon bytea, postcard_location varchar
);

CREATE TABLE om_observation_image (
    observation_oid integer PRIMARY KEY REFERENCES observation, postcard_location_v varchar, icon_v bytea,
    icon_preview_v bytea, fits_location_v varchar, postcard_location_b varchar, icon_b bytea,
    icon_preview_b bytea, fits_location_b varchar, postcard_location_l varchar, icon_l bytea,
    icon_preview_l bytea, fits_location_l varchar, postcard_location_u varchar, icon_u bytea,
    icon_preview_u bytea, fits_location_u varchar, postcard_location_m varchar, icon_m bytea,
    icon_preview_m bytea, fits_location_m varchar, postcard_location_s varchar, icon_s bytea,
    icon_preview_s bytea, fits_location_s varchar, postcard_location_w varchar, icon_w bytea,
    icon_preview_w bytea, fits_location_w varchar
);

CREATE TABLE om_source (
    om_source_oid serial PRIMARY KEY, src_num integer, ra_obj double precision, dec_obj double precision,
    lii_obj double precision, bii_obj double precision, poserr double precision, v_ab_mag double precision,
    b_ab_mag double precision, u_ab_mag double precision, uvw1_ab_mag double precision,
    uvm2_ab_mag double precision, uvw2_ab_mag double precision, v_ab_mag_err double precision,
    b_ab_mag_err double precision, u_ab_mag_err double precision, uvw1_ab_mag_err double precision,
    uvm2_ab_mag_err double precision, uvw2_ab_mag_err double precision, v_signif double precision,
    b_signif double precision, u_signif double precision, uvw1_signif double precision,
    uvm2_signif double precision, uvw2_signif double precision, v_flux double precision,
    b_flux double precision, u_flux double precision, uvw1_flux double precision, uvm2_flux double precision,
    uvw2_flux double precision, v_flux_err double precision, b_flux_err double precision,
    u_flux_err double precision, uvw1_flux_err double precision, uvm2_flux_err double precision,
    uvw2_flux_err double precision, qflag_comb integer, eflag_max integer
);

CREATE TABLE om_source_cat (
    om_source_cat_oid serial PRIMARY KEY, observation_oid integer REFERENCES observation,
    observation_id varchar, src_num integer, src_id integer, iauname varchar, ra_obj double precision,
    dec_obj double precision, ra_hms varchar, dec_dms varchar, lii double precision, bii double precision,
    poserr real, date_obs timestamp, date_end timestamp, duration integer, u_ab_mag real, u_ab_mag_err real,
    b_ab_mag real, b_ab_mag_err real, v_ab_mag real, v_ab_mag_err real, uvw1_ab_mag real,
    uvw1_ab_mag_err real, uvm2_ab_mag real, uvm2_ab_mag_err real, uvw2_ab_mag real, uvw2_ab_mag_err real,
    uvw1_vega_mag real, uvw1_vega_mag_err real, uvm2_vega_mag real, uvm2_vega_mag_err real,
    uvw2_vega_mag real, uvw2_vega_mag_err real, v_vega_mag real, v_vega_mag_err real, b_vega_mag real,
    b_vega_mag_err real, u_vega_mag real, u_vega_mag_err real, uvw2_signif real, uvm2_signif real,
    uvw1_signif real, u_signif real, b_signif real, v_signif real, uvw2_rate real, uvm2_rate real,
    uvw1_rate real, u_rate real, b_rate real, v_rate real, uvw2_rate_err real, uvm2_rate_err real,
    uvw1_rate_err real, u_rate_err real, b_rate_err real, v_rate_err real, uvw1_ab_flux real,
    uvw1_ab_flux_err real, uvm2_ab_flux real, uvm2_ab_flux_err real, uvw2_ab_flux real, uvw2_ab_flux_err real,
    u_ab_flux real, u_ab_flux_err real, b_ab_flux real, b_ab_flux_err real, v_ab_flux real,
    v_ab_flux_err real, uvw1_quality_flag integer, uvm2_quality_flag integer, uvw2_quality_flag integer,
    v_quality_flag integer, b_quality_flag integer, u_quality_flag integer, uvw1_quality_flag_str varchar,
    uvm2_quality_flag_str varchar, uvw2_quality_flag_str varchar, v_quality_flag_str varchar,
    b_quality_flag_str varchar, u_quality_flag_str varchar, uvw1_extended_flag integer,
    uvm2_extended_flag integer, uvw2_extended_flag integer, v_extended_flag integer, b_extended_flag integer,
    u_extended_flag integer, uvw1_sky_image varchar, uvm2_sky_image varchar, uvw2_sky_image varchar,
    v_sky_image varchar, b_sky_image varchar, u_sky_image varchar
);

CREATE TABLE proposal_observation_info (
    proposal_observation_info_oid serial PRIMARY KEY, proposal_id integer REFERENCES proposal,
    observation_id varchar REFERENCES observation (observation_id), otac_id varchar, prim_inst varchar,
    prop_flag varchar, heasarc_code integer
);

CREATE TABLE publication (
    publication_oid serial PRIMARY KEY, bib_code varchar NOT NULL UNIQUE, title varchar, authors varchar,
    journal varchar, volume integer, month integer, year integer, page integer, abstract_url varchar
);

CREATE TABLE rgs_fluxed_observation_image (
    postcard_location_2 varchar, icon_2 bytea, icon_preview_2 bytea, fits_location_2 varchar,
    postcard_location_3 varchar, icon_3 bytea, icon_preview_3 bytea, fits_location_3 varchar,
    observation_oid integer PRIMARY KEY REFERENCES observation, postcard_location varchar, icon bytea,
    icon_preview bytea, fits_location varchar
);

CREATE TABLE rgs_source (
    rgs_source_oid serial PRIMARY KEY, src_num integer, ra_obj double precision, dec_obj double precision,
    lii_obj double precision, bii_obj double precision, ep_tot double precision, ep_tot_err double precision
);

CREATE TABLE slew_exposure (
    slew_exposure_oid serial PRIMARY KEY, slew_exposure_id varchar, instrument varchar, mode varchar,
    ra double precision, dec double precision, lii double precision, bii double precision, filter varchar,
    start_utc timestamp, end_utc timestamp, fits_location varchar, postcard_location varchar, naxis integer,
    naxis1 integer, naxis2 integer, mjd_start timestamp, mjd_stop timestamp
);

CREATE TABLE slew_source_cat (
    slew_source_cat_oid serial PRIMARY KEY, slew_observation_oid integer REFERENCES slew_observation,
    slew_observation_id varchar, src_num integer, src_name varchar, ra_obj double precision,
    dec_obj double precision, radec_err double precision, lii double precision, bii double precision,
    date_obs varchar, date_end varchar, duration bigint, val_flag varchar, ver_false varchar,
    ver_nredg varchar, ver_inext varchar, ver_halo varchar, ver_psusp varchar, ver_hibgnd varchar,
    scts_b8 double precision, scts_b8_err double precision, scts_b7 double precision,
    scts_b7_err double precision, scts_b6 double precision, scts_b6_err double precision,
    flux_b8 double precision, flux_b8_err double precision, flux_b7 double precision,
    flux_b7_err double precision, flux_b6 double precision, flux_b6_err double precision,
    rate_b8 double precision, rate_b8_err double precision, rate_b7 double precision,
    rate_b7_err double precision, rate_b6 double precision, rate_b6_err double precision,
    x_ima_b8 double precision, y_ima_b8 double precision, x_ima_b7 double precision,
    y_ima_b7 double precision, x_ima_b6 double precision, y_ima_b6 double precision,
    ext_ml_b8 double precision, ext_ml_b7 double precision, ext_ml_b6 double precision,
    ra_b8 double precision, dec_b8 double precision, radec_b8_err double precision, lii_b8 double precision,
    bii_b8 double precision, ra_b7 double precision, dec_b7 double precision, radec_b7_err double precision,
    lii_b7 double precision, bii_b7 double precision, ra_b6 double precision, dec_b6 double precision,
    radec_b6_err double precision, lii_b6 double precision, bii_b6 double precision,
    det_ml_b8 double precision, det_ml_b7 double precision, det_ml_b6 double precision,
    ext_b8 double precision, ext_b8_err double precision, ext_b7 double precision,
    ext_b7_err double precision, ext_b6 double precision, ext_b6_err double precision,
    bg_map_b8 double precision, bg_map_b7 double precision, bg_map_b6 double precision,
    image_bg_rate double precision, hr1 double precision, hr1_err double precision,
    exp_map_b8 double precision, exp_map_b7 double precision, exp_map_b6 double precision, srcname_b8 varchar,
    srcname_b7 varchar, srcname_b6 varchar, ximname_b8 varchar, ximname_b7 varchar, ximname_b6 varchar,
    flag_comment varchar, ident varchar, altident varchar, rassname varchar, id_category varchar,
    id_resource varchar, id_dist varchar, rass_dist double precision, mode_id varchar,
    mjd_start double precision, mjd_stop double precision, ver_optload varchar, filt_cnts varchar,
    unfilt_cnts varchar, us_xmmsl1 varchar, us_extras double precision, fc_b8_postcard_location varchar,
    fc_b8_icon_location varchar, fc_b8_icon_preview_location varchar, fc_b7_postcard_location varchar,
    fc_b7_icon_location varchar, fc_b7_icon_preview_location varchar, fc_b6_postcard_location varchar,
    fc_b6_icon_location varchar, fc_b6_icon_preview_location varchar, product_location varchar
);

CREATE TABLE slew_source (
    slew_source_oid serial PRIMARY KEY, slew_exposure_id varchar, slew_observation_id varchar,
    src_name varchar, ra double precision, dec double precision, radec_err double precision,
    scts_b6 double precision, scts_b6_err double precision, scts_b7 double precision,
    scts_b7_err double precision, scts_b8 double precision, scts_b8_err double precision,
    det_ml_b6 double precision, det_ml_b7 double precision, det_ml_b8 double precision,
    flux_b6 double precision, flux_b6_err double precision, flux_b7 double precision,
    flux_b7_err double precision, flux_b8 double precision, flux_b8_err double precision
);

CREATE TABLE epic_source_cat (
    epic_source_cat_oid serial PRIMARY KEY, observation_oid integer REFERENCES observation,
    observation_id varchar, srcid bigint, detid bigint, iauname varchar, src_num integer, revolution varchar,
    date_obs timestamp, date_end timestamp, duration bigint, mjd_start double precision,
    mjd_stop double precision, pn_filter varchar, m1_filter varchar, m2_filter varchar, pn_submode varchar,
    pn_submode_friendly_name varchar, m1_submode varchar, m1_submode_friendly_name varchar,
    m2_submode varchar, m2_submode_friendly_name varchar, ra_obj double precision, dec_obj double precision,
    poserr double precision, lii double precision, bii double precision, radec_err double precision,
    ep_1_flux double precision, ep_1_flux_err double precision, ep_2_flux double precision,
    ep_2_flux_err double precision, ep_3_flux double precision, ep_3_flux_err double precision,
    ep_4_flux double precision, ep_4_flux_err double precision, ep_5_flux double precision,
    ep_5_flux_err double precision, ep_8_flux double precision, ep_8_flux_err double precision,
    ep_9_flux double precision, ep_9_flux_err double precision, ep_8_rate double precision,
    ep_8_rate_err double precision, ep_9_rate double precision, ep_9_rate_err double precision,
    pn_1_rate double precision, pn_1_rate_err double precision, pn_2_rate double precision,
    pn_2_rate_err double precision, pn_3_rate double precision, pn_3_rate_err double precision,
    pn_4_rate double precision, pn_4_rate_err double precision, pn_5_rate double precision,
    pn_5_rate_err double precision, pn_8_rate double precision, pn_8_rate_err double precision,
    m1_1_rate double precision, m1_1_rate_err double precision, m1_2_rate double precision,
    m1_2_rate_err double precision, m1_3_rate double precision, m1_3_rate_err double precision,
    m1_4_rate double precision, m1_4_rate_err double precision, m1_5_rate double precision,
    m1_5_rate_err double precision, m1_8_rate double precision, m1_8_rate_err double precision,
    m2_1_rate double precision, m2_1_rate_err double precision, m2_2_rate double precision,
    m2_2_rate_err double precision, m2_3_rate double precision, m2_3_rate_err double precision,
    m2_4_rate double precision, m2_4_rate_err double precision, m2_5_rate double precision,
    m2_5_rate_err double precision, m2_8_rate double precision, m2_8_rate_err double precision,
    ep_8_cts double precision, ep_8_cts_err double precision, pn_8_cts double precision,
    pn_8_cts_err double precision, m1_8_cts double precision, m1_8_cts_err double precision,
    m2_8_cts double precision, m2_8_cts_err double precision, ep_8_det_ml double precision,
    ep_9_det_ml double precision, pn_1_det_ml double precision, pn_2_det_ml double precision,
    pn_3_det_ml double precision, pn_4_det_ml double precision, pn_5_det_ml double precision,
    pn_8_det_ml double precision, m1_1_det_ml double precision, m1_2_det_ml double precision,
    m1_3_det_ml double precision, m1_4_det_ml double precision, m1_5_det_ml double precision,
    m1_8_det_ml double precision, m2_1_det_ml double precision, m2_2_det_ml double precision,
    m2_3_det_ml double precision, m2_4_det_ml double precision, m2_5_det_ml double precision,
    m2_8_det_ml double precision, ep_extent double precision, ep_extent_err double precision,
    ep_extent_ml double precision, ep_hr1 double precision, ep_hr1_err double precision,
    ep_hr2 double precision, ep_hr2_err double precision, ep_hr3 double precision,
    ep_hr3_err double precision, ep_hr4 double precision, ep_hr4_err double precision,
    pn_hr1 double precision, pn_hr1_err double precision, pn_hr2 double precision,
    pn_hr2_err double precision, pn_hr3 double precision, pn_hr3_err double precision,
    pn_hr4 double precision, pn_hr4_err double precision, m1_hr1 double precision,
    m1_hr1_err double precision, m1_hr2 double precision, m1_hr2_err double precision,
    m1_hr3 double precision, m1_hr3_err double precision, m1_hr4 double precision,
    m1_hr4_err double precision, m2_hr1 double precision, m2_hr1_err double precision,
    m2_hr2 double precision, m2_hr2_err double precision, m2_hr3 double precision,
    m2_hr3_err double precision, m2_hr4 double precision, m2_hr4_err double precision,
    pn_1_bg double precision, pn_2_bg double precision, pn_3_bg double precision, pn_4_bg double precision,
    pn_5_bg double precision, m1_1_bg double precision, m1_2_bg double precision, m1_3_bg double precision,
    m1_4_bg double precision, m1_5_bg double precision, m2_1_bg double precision, m2_2_bg double precision,
    m2_3_bg double precision, m2_4_bg double precision, m2_5_bg double precision, ep_ontime double precision,
    pn_pileup double precision, m1_pileup double precision, m2_pileup double precision,
    pn_1_vig double precision, m1_1_vig double precision, m2_1_vig double precision,
    pn_offax double precision, m1_offax double precision, m2_offax double precision, dist_nn double precision,
    sum_flag integer, pn_flag varchar, m1_flag varchar, m2_flag varchar, sc_det_ml double precision,
    sc_ep_1_flux double precision, sc_ep_1_flux_err double precision, sc_ep_2_flux double precision,
    sc_ep_2_flux_err double precision, sc_ep_3_flux double precision, sc_ep_3_flux_err double precision,
    sc_ep_4_flux double precision, sc_ep_4_flux_err double precision, sc_ep_5_flux double precision,
    sc_ep_5_flux_err double precision, sc_ep_8_flux double precision, sc_ep_8_flux_err double precision,
    sc_ep_9_flux double precision, sc_ep_9_flux_err double precision, sc_hr1 double precision,
    sc_hr1_err double precision, sc_hr2 double precision, sc_hr2_err double precision,
    sc_hr3 double precision, sc_hr3_err double precision, sc_hr4 double precision,
    sc_hr4_err double precision, sc_extent double precision, sc_extent_err double precision,
    sc_extent_ml double precision, sc_chi2prob double precision, sc_fvar double precision,
    sc_fvar_err double precision, sc_var_flag varchar, sc_sum_flag integer, sc_ep_8_fmin double precision,
    sc_ep_8_fmin_err double precision, sc_ep_8_fmax double precision, sc_ep_8_fmax_err double precision,
    n_detections integer, confused varchar, finding_chart_postcard_location varchar,
    finding_chart_icon_location varchar, finding_chart_icon_preview_location varchar,
    image_postcard_location varchar, image_icon_location varchar, image_icon_preview_location varchar,
    light_curve_postcard_location varchar, light_curve_icon_location varchar,
    light_curve_icon_preview_location varchar, spectrum_postcard_location varchar,
    spectrum_icon_location varchar, spectrum_icon_preview_location varchar,
    thumbnail_postcard_location varchar, thumbnail_icon_location varchar,
    thumbnail_icon_preview_location varchar, sed_0_postcard_location varchar, sed_1_postcard_location varchar,
    sed_2_postcard_location varchar
);

CREATE TABLE epic_xmm_stack_cat (
    epic_xmm_stack_cat_oid serial PRIMARY KEY, srcid bigint, obs_id varchar, n_obs integer, n_contrib integer,
    n_exp integer, ra_obj double precision, dec_obj double precision, radec_err double precision,
    lii double precision, bii double precision, x_ima double precision, x_ima_err double precision,
    y_ima double precision, y_ima_err double precision, dist_nn double precision, n_blend integer,
    iauname varchar, iauname_4xmmdr9 varchar, srcid_4xmmdr9 bigint, detid_4xmmdr9 bigint,
    ra_4xmmdr9 double precision, dec_4xmmdr9 double precision, poserr_4xmmdr9 double precision,
    dist_4xmmdr9 double precision, ndetect_4xmmdr9 double precision, ep_flux double precision,
    ep_flux_err double precision, ep_1_flux double precision, ep_1_flux_err double precision,
    ep_2_flux double precision, ep_2_flux_err double precision, ep_3_flux double precision,
    ep_3_flux_err double precision, ep_4_flux double precision, ep_4_flux_err double precision,
    ep_5_flux double precision, ep_5_flux_err double precision, pn_flux double precision,
    pn_flux_err double precision, pn_1_flux double precision, pn_1_flux_err double precision,
    pn_2_flux double precision, pn_2_flux_err double precision, pn_3_flux double precision,
    pn_3_flux_err double precision, pn_4_flux double precision, pn_4_flux_err double precision,
    pn_5_flux double precision, pn_5_flux_err double precision, m1_flux double precision,
    m1_flux_err double precision, m1_1_flux double precision, m1_1_flux_err double precision,
    m1_2_flux double precision, m1_2_flux_err double precision, m1_3_flux double precision,
    m1_3_flux_err double precision, m1_4_flux double precision, m1_4_flux_err double precision,
    m1_5_flux double precision, m1_5_flux_err double precision, m2_flux double precision,
    m2_flux_err double precision, m2_1_flux double precision, m2_1_flux_err double precision,
    m2_2_flux double precision, m2_2_flux_err double precision, m2_3_flux double precision,
    m2_3_flux_err double precision, m2_4_flux double precision, m2_4_flux_err double precision,
    m2_5_flux double precision, m2_5_flux_err double precision, ep_rate double precision,
    ep_rate_err double precision, pn_rate double precision, pn_rate_err double precision,
    pn_1_rate double precision, pn_1_rate_err double precision, pn_2_rate double precision,
    pn_2_rate_err double precision, pn_3_rate double precision, pn_3_rate_err double precision,
    pn_4_rate double precision, pn_4_rate_err double precision, pn_5_rate double precision,
    pn_5_rate_err double precision, m1_rate double precision, m1_rate_err double precision,
    m1_1_rate double precision, m1_1_rate_err double precision, m1_2_rate double precision,
    m1_2_rate_err double precision, m1_3_rate double precision, m1_3_rate_err double precision,
    m1_4_rate double precision, m1_4_rate_err double precision, m1_5_rate double precision,
    m1_5_rate_err double precision, m2_rate double precision, m2_rate_err double precision,
    m2_1_rate double precision, m2_1_rate_err double precision, m2_2_rate double precision,
    m2_2_rate_err double precision, m2_3_rate double precision, m2_3_rate_err double precision,
    m2_4_rate double precision, m2_4_rate_err double precision, m2_5_rate double precision,
    m2_5_rate_err double precision, ep_cts double precision, ep_cts_err double precision,
    pn_cts double precision, pn_cts_err double precision, m1_cts double precision,
    m1_cts_err double precision, m2_cts double precision, m2_cts_err double precision,
    ep_det_ml double precision, pn_det_ml double precision, pn_1_det_ml double precision,
    pn_2_det_ml double precision, pn_3_det_ml double precision, pn_4_det_ml double precision,
    pn_5_det_ml double precision, m1_det_ml double precision, m1_1_det_ml double precision,
    m1_2_det_ml double precision, m1_3_det_ml double precision, m1_4_det_ml double precision,
    m1_5_det_ml double precision, m2_det_ml double precision, m2_1_det_ml double precision,
    m2_2_det_ml double precision, m2_3_det_ml double precision, m2_4_det_ml double precision,
    m2_5_det_ml double precision, extent double precision, extent_err double precision,
    extent_ml double precision, ep_hr1 double precision, ep_hr1_err double precision, ep_hr2 double precision,
    ep_hr2_err double precision, ep_hr3 double precision, ep_hr3_err double precision,
    ep_hr4 double precision, ep_hr4_err double precision, pn_hr1 double precision,
    pn_hr1_err double precision, pn_hr2 double precision, pn_hr2_err double precision,
    pn_hr3 double precision, pn_hr3_err double precision, pn_hr4 double precision,
    pn_hr4_err double precision, m1_hr1 double precision, m1_hr1_err double precision,
    m1_hr2 double precision, m1_hr2_err double precision, m1_hr3 double precision,
    m1_hr3_err double precision, m1_hr4 double precision, m1_hr4_err double precision,
    m2_hr1 double precision, m2_hr1_err double precision, m2_hr2 double precision,
    m2_hr2_err double precision, m2_hr3 double precision, m2_hr3_err double precision,
    m2_hr4 double precision, m2_hr4_err double precision, pn_exp double precision, pn_1_exp double precision,
    pn_2_exp double precision, pn_3_exp double precision, pn_4_exp double precision,
    pn_5_exp double precision, m1_exp double precision, m1_1_exp double precision, m1_2_exp double precision,
    m1_3_exp double precision, m1_4_exp double precision, m1_5_exp double precision, m2_exp double precision,
    m2_1_exp double precision, m2_2_exp double precision, m2_3_exp double precision,
    m2_4_exp double precision, m2_5_exp double precision, pn_bg double precision, pn_1_bg double precision,
    pn_2_bg double precision, pn_3_bg double precision, pn_4_bg double precision, pn_5_bg double precision,
    m1_bg double precision, m1_1_bg double precision, m1_2_bg double precision, m1_3_bg double precision,
    m1_4_bg double precision, m1_5_bg double precision, m2_bg double precision, m2_1_bg double precision,
    m2_2_bg double precision, m2_3_bg double precision, m2_4_bg double precision, m2_5_bg double precision,
    ep_ontime double precision, pn_ontime double precision, m1_ontime double precision,
    m2_ontime double precision, pn_pileup double precision, m1_pileup double precision,
    m2_pileup double precision, pn_maskfrac double precision, m1_maskfrac double precision,
    m2_maskfrac double precision, dist_ref double precision, ep_offax double precision,
    pn_offax double precision, m1_offax double precision, m2_offax double precision,
    pn_1_vig double precision, pn_2_vig double precision, pn_3_vig double precision,
    pn_4_vig double precision, pn_5_vig double precision, m1_1_vig double precision,
    m1_2_vig double precision, m1_3_vig double precision, m1_4_vig double precision,
    m1_5_vig double precision, m2_1_vig double precision, m2_2_vig double precision,
    m2_3_vig double precision, m2_4_vig double precision, m2_5_vig double precision, overlap boolean,
    stack_flag integer, ep_flag varchar, pn_flag varchar, m1_flag varchar, m2_flag varchar,
    var_chi2 double precision, var_chi2_1 double precision, var_chi2_2 double precision,
    var_chi2_3 double precision, var_chi2_4 double precision, var_chi2_5 double precision,
    var_prob double precision, var_prob_1 double precision, var_prob_2 double precision,
    var_prob_3 double precision, var_prob_4 double precision, var_prob_5 double precision,
    fratio double precision, fratio_err double precision, fratio_1 double precision,
    fratio_1_err double precision, fratio_2 double precision, fratio_2_err double precision,
    fratio_3 double precision, fratio_3_err double precision, fratio_4 double precision,
    fratio_4_err double precision, fratio_5 double precision, fratio_5_err double precision,
    fluxvar double precision, fluxvar_1 double precision, fluxvar_2 double precision,
    fluxvar_3 double precision, fluxvar_4 double precision, fluxvar_5 double precision,
    chi2prob_4xmmdr9 double precision, fvar_4xmmdr9 double precision, fvarerr_4xmmdr9 double precision,
    var_flag_4xmmdr9 boolean, sum_flag_4xmmdr9 integer, mjd_first double precision, mjd_last double precision,
    revolut integer, pa_pnt double precision, pn_submode varchar, m1_submode varchar, m2_submode varchar,
    pn_filter varchar, m1_filter varchar, m2_filter varchar, astcorr boolean, cc_raoffset double precision,
    cc_raofferr double precision, cc_deoffset double precision, cc_deofferr double precision,
    cc_rot_corr double precision, cc_rot_err double precision, cc_poffset double precision,
    cc_pofferr double precision, cc_refcat varchar, cc_nmatches integer, pn_bkg_crarea double precision,
    m1_bkg_crarea double precision, m2_bkg_crarea double precision, pn_bkg_cprob double precision,
    m1_bkg_cprob double precision, m2_bkg_cprob double precision, url_4xmmdr9 varchar,
    fc_postcard_location varchar, fc_icon_location varchar, fc_icon_preview_location varchar,
    lc_postcard_location varchar, lc_icon_location varchar, lc_icon_preview_location varchar,
    xima_postcard_location varchar, xima_icon_location varchar, xima_icon_preview_location varchar,
    xrgb_postcard_location varchar, xrgb_icon_location varchar, xrgb_icon_preview_location varchar
);

CREATE TABLE epic_moving_target_observation_image (
    observation_oid integer PRIMARY KEY REFERENCES observation, postcard_location varchar, icon bytea,
    icon_preview bytea, fits_location varchar
);

CREATE TABLE rgs_fluxed_moving_target_observation_image (
    observation_oid integer PRIMARY KEY REFERENCES observation, postcard_location varchar, icon bytea,
    icon_preview bytea, fits_location varchar
);

CREATE TABLE ingest_queue (
    ingest_queue_oid serial PRIMARY KEY, type varchar, observation_id varchar, revolution varchar,
    location varchar, date_ingest_requested timestamp, date_ingest_started timestamp,
    date_ingest_finished timestamp, status integer, extra_info varchar
);

CREATE TABLE import_log (
    import_log_oid serial PRIMARY KEY, input_file varchar, file_size bigint, date_file_delivered timestamp,
    date_import_started timestamp, date_ingest_finished timestamp
);

-- links stored by doIngestPublications
CREATE TABLE publication_observation (
    publication_oid integer NOT NULL REFERENCES publication ON DELETE CASCADE,
    observation_oid integer NOT NULL REFERENCES observation, PRIMARY KEY (publication_oid, observation_oid)
);

CREATE TABLE publication_slew_observation (
    publication_oid integer NOT NULL REFERENCES publication ON DELETE CASCADE,
    slew_observation_oid integer NOT NULL REFERENCES slew_observation,
    PRIMARY KEY (publication_oid, slew_observation_oid)
);

-- OBSERVATION.HAS_USER_ACCESS_TO_OBSERVATION: a public observation (proprietary end date passed or
-- unset) is open to everyone, a proprietary one only to the PI of its proposal (the registered user
-- with the PI's e-mail, or with the PI's first name and surname)
CREATE FUNCTION observation_has_user_access_to_observation(obs_oid integer, user_name_in varchar) RETURNS boolean AS $$
    SELECT COALESCE(o.proprietary_end_date <= now(), TRUE) OR EXISTS (
        SELECT 1 FROM proposal_observation_info i JOIN proposal p ON p.proposal_oid = i.proposal_id
            JOIN "user" u ON u.user_name = user_name_in
        WHERE i.observation_id = o.observation_id
            AND (lower(u.email) = lower(p.email) OR (lower(u.name) = lower(p.pi_first_name)
                AND lower(u.surname) = lower(p.pi_surname))))
    FROM observation o WHERE o.observation_oid = obs_oid
$$ LANGUAGE sql STABLE;

-- statuses and origins the data distribution logs its requests with
INSERT INTO status (status_name, description) VALUES ('Working', 'request in progress'),
    ('Finished', 'request delivered'), ('Failed', 'request failed'), ('Proprietary', 'request refused: proprietary data');
INSERT INTO origin (origin_name, description) VALUES ('sddTest', 'TestDataDistributionRequest');
